/*
 * Stand-in for the Windows host library "ipac" (the native method getURLProxy
 * of com.ibm.swdagent.net.AutoScript), which runs a proxy auto-config (PAC)
 * script. The script is handed through JNI to the JavaScript engine "nashorn"
 * (org.openjdk.nashorn:nashorn-core, a runtime dependency of the agent):
 * the PAC helper functions below are defined, the script at pacLocation (a URL
 * or a file path) is loaded with the engine's load(), and the result of
 * FindProxyForURL(url, host) is returned as a string. Any failure prints its
 * stack trace and returns null, which AutoScript treats as an empty result.
 * The date and time helpers of PAC (weekdayRange, dateRange, timeRange) are
 * not defined.
 */
#include <jni.h>
#include <stdio.h>

static const char *PAC_HELPERS =
	"function isPlainHostName(h) { return h.indexOf('.') < 0; }\n"
	"function dnsDomainIs(h, d) { return h.length >= d.length && h.substring(h.length - d.length) == d; }\n"
	"function localHostOrDomainIs(h, hd) { return h == hd || hd.indexOf(h + '.') == 0; }\n"
	"function dnsResolve(h) { try { return String(java.net.InetAddress.getByName(h).getHostAddress()); } catch (e) { return null; } }\n"
	"function isResolvable(h) { return dnsResolve(h) != null; }\n"
	"function myIpAddress() { try { return String(java.net.InetAddress.getLocalHost().getHostAddress()); } catch (e) { return '127.0.0.1'; } }\n"
	"function dnsDomainLevels(h) { return h.split('.').length - 1; }\n"
	"function shExpMatch(s, p) { return new RegExp('^' + p.replace(/[.+^${}()|\\[\\]\\\\]/g, '\\\\$&')"
	".replace(/\\*/g, '.*').replace(/\\?/g, '.') + '$').test(s); }\n"
	"function isInNet(h, p, m) { var a = /^[0-9.]+$/.test(h) ? h : dnsResolve(h); if (a == null) return false;\n"
	"  function n(x) { var q = x.split('.'); return ((q[0] << 24) | (q[1] << 16) | (q[2] << 8) | q[3]) >>> 0; }\n"
	"  return ((n(a) & n(m)) >>> 0) == ((n(p) & n(m)) >>> 0); }\n";

#define CHECK if ((*env)->ExceptionCheck(env)) goto done

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_net_AutoScript_getURLProxy(JNIEnv *env, jclass cls,
	jstring url, jstring host, jstring pacLocation)
{
	jobject result = NULL, mgr, engine, found;
	jclass mgrClass, engineClass, invocable, object, string;
	jobjectArray args;
	jmethodID eval, put;

	if ((*env)->PushLocalFrame(env, 32) < 0)
		return NULL;
	mgrClass = (*env)->FindClass(env, "javax/script/ScriptEngineManager"); CHECK;
	mgr = (*env)->NewObject(env, mgrClass, (*env)->GetMethodID(env, mgrClass, "<init>", "()V")); CHECK;
	engine = (*env)->CallObjectMethod(env, mgr, (*env)->GetMethodID(env, mgrClass, "getEngineByName",
		"(Ljava/lang/String;)Ljavax/script/ScriptEngine;"), (*env)->NewStringUTF(env, "nashorn")); CHECK;
	if (engine == NULL) {
		fprintf(stderr, "ipac: no JavaScript engine \"nashorn\" on the class path\n");
		goto done;
	}
	engineClass = (*env)->FindClass(env, "javax/script/ScriptEngine"); CHECK;
	eval = (*env)->GetMethodID(env, engineClass, "eval", "(Ljava/lang/String;)Ljava/lang/Object;"); CHECK;
	put = (*env)->GetMethodID(env, engineClass, "put", "(Ljava/lang/String;Ljava/lang/Object;)V"); CHECK;
	(*env)->CallObjectMethod(env, engine, eval, (*env)->NewStringUTF(env, PAC_HELPERS)); CHECK;
	(*env)->CallVoidMethod(env, engine, put, (*env)->NewStringUTF(env, "__pacLocation"), pacLocation); CHECK;
	(*env)->CallObjectMethod(env, engine, eval, (*env)->NewStringUTF(env, "load(__pacLocation)")); CHECK;

	object = (*env)->FindClass(env, "java/lang/Object"); CHECK;
	args = (*env)->NewObjectArray(env, 2, object, NULL); CHECK;
	(*env)->SetObjectArrayElement(env, args, 0, url);
	(*env)->SetObjectArrayElement(env, args, 1, host);
	invocable = (*env)->FindClass(env, "javax/script/Invocable"); CHECK;
	found = (*env)->CallObjectMethod(env, engine, (*env)->GetMethodID(env, invocable, "invokeFunction",
		"(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;"),
		(*env)->NewStringUTF(env, "FindProxyForURL"), args); CHECK;
	if (found != NULL) {
		string = (*env)->FindClass(env, "java/lang/String"); CHECK;
		result = (*env)->CallStaticObjectMethod(env, string, (*env)->GetStaticMethodID(env, string,
			"valueOf", "(Ljava/lang/Object;)Ljava/lang/String;"), found); CHECK;
	}
done:
	if ((*env)->ExceptionCheck(env)) {
		jthrowable t = (*env)->ExceptionOccurred(env);
		(*env)->ExceptionClear(env);
		(*env)->CallVoidMethod(env, t, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, t),
			"printStackTrace", "()V"));
		(*env)->ExceptionClear(env);
		result = NULL;
	}
	return (jstring)(*env)->PopLocalFrame(env, result);
}
