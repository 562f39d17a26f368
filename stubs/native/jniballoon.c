/*
 * Stand-in for the Windows host library "jniballoon" (the native method
 * showTrayIcon of com.ibm.swdagent.scheduler.Scheduler), which shows a balloon
 * over the system tray. This host has no tray: the balloon's title and message
 * go to standard output, and the call returns at once.
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, jstring s)
{
	const char *c = s != NULL ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	fputs(c != NULL ? c : "", stdout);
	if (c != NULL)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_ibm_swdagent_scheduler_Scheduler_showTrayIcon(JNIEnv *env, jobject self,
	jstring title, jstring message, jstring toolTipText, jstring closeString, jstring openString,
	jint icon, jint timeout)
{
	fputs("[balloon] ", stdout);
	print(env, title);
	fputs(": ", stdout);
	print(env, message);
	fputc('\n', stdout);
	fflush(stdout);
}
