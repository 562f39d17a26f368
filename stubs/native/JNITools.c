/*
 * Stand-in for the Windows host library "JNITools" (the native methods of
 * com.ibm.swdagent.jni.JNITools) on Linux.
 *
 * Registry: the values come from a plain text file whose path is in the
 * environment variable JNITOOLS_REGISTRY. One value a line:
 *
 *     ROOT\Key\Path|ValueName=value
 *
 * e.g. HKEY_LOCAL_MACHINE\SOFTWARE\TVT\SystemUpdate|Version=3.14
 * Blank lines and lines starting with '#' are skipped. Key paths and value
 * names are compared without regard to case. A key exists when a line names
 * it or one of its subkeys; a key that does not exist throws
 * RegistryOpenKeyException, a missing value of an existing key
 * RegistryQueryValueException. getReg_DWORD reads the value as a number
 * (decimal or 0x hex), getReg_BINARY as hex byte pairs, getReg_EXPAND_SZ
 * expands %NAME% from the environment. The OS getters read the values
 * MajorVersion, MinorVersion, ProductType, SuiteMask and ProcessorArchitecture
 * of the key HKEY_LOCAL_MACHINE\SOFTWARE\JNITools\OSVersionInfo.
 *
 * Host calls: remainingDriveSpace = free bytes of the file system holding the
 * path; get/setCurrentDirectory = getcwd/chdir; getUserName = the user of the
 * process; special folders = the home folder for the user's folders and the
 * temp folder for the system's; executeProcessAsLoggedUser runs a plain command
 * with /bin/sh and returns its exit status. restartSystem and
 * updateDriverForPlugAndPlayDevices refuse; getFileVersion finds no version
 * resource and returns null.
 */
#include <jni.h>
#include <ctype.h>
#include <errno.h>
#include <pwd.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/statvfs.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

#define PKG "com/ibm/swdagent/jni/"
#define ERROR_NOT_SUPPORTED 50

static __thread int last_error = 0;

static void throw_new(JNIEnv *env, const char *cls, const char *msg)
{
	jclass c = (*env)->FindClass(env, cls);
	if (c != NULL)
		(*env)->ThrowNew(env, c, msg);
}

static char *utf(JNIEnv *env, jstring s)
{
	const char *c;
	char *copy;
	if (s == NULL) {
		throw_new(env, "java/lang/NullPointerException", NULL);
		return NULL;
	}
	c = (*env)->GetStringUTFChars(env, s, NULL);
	if (c == NULL)
		return NULL;
	copy = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return copy;
}

/* Temp folder of the host (Windows always has %TEMP%). */
static const char *temp_dir(void)
{
	const char *t = getenv("TMPDIR");
	return t != NULL && *t != '\0' ? t : "/tmp";
}

static const char *env_value(const char *name)
{
	const char *v = getenv(name);
	if (v == NULL && (strcasecmp(name, "TEMP") == 0 || strcasecmp(name, "TMP") == 0))
		v = temp_dir();
	return v;
}

/* %NAME% becomes the variable's value; an undefined one stays as written. */
static char *expand(const char *s)
{
	size_t cap = strlen(s) + 1, len = 0;
	char *out = malloc(cap);
	while (*s != '\0') {
		const char *part = s, *end;
		size_t n = 1;
		char name[256];
		if (*s == '%' && (end = strchr(s + 1, '%')) != NULL && (size_t)(end - s - 1) < sizeof name) {
			const char *v;
			memcpy(name, s + 1, end - s - 1);
			name[end - s - 1] = '\0';
			v = name[0] != '\0' ? env_value(name) : NULL;
			n = end - s + 1;
			s = end + 1;
			if (v != NULL) {
				part = v;
				n = strlen(v);
			}
		} else {
			s++;
		}
		if (len + n + 1 > cap) {
			cap = (len + n + 1) * 2;
			out = realloc(out, cap);
		}
		memcpy(out + len, part, n);
		len += n;
	}
	out[len] = '\0';
	return out;
}

static void strip_backslashes(char *s)
{
	size_t n = strlen(s);
	while (n > 0 && s[n - 1] == '\\')
		s[--n] = '\0';
}

/*
 * Looks up ROOT\location|name in the registry file. Returns the value (to be
 * freed) or NULL with an exception thrown.
 */
static char *reg_lookup(JNIEnv *env, jstring jroot, jstring jloc, jstring jname)
{
	char *root = utf(env, jroot), *loc = NULL, *name = NULL, *key = NULL, *value = NULL;
	char *line = NULL, msg[1024];
	size_t cap = 0, keylen;
	int key_found = 0;
	const char *path = getenv("JNITOOLS_REGISTRY");
	FILE *f;

	if (root == NULL || (loc = utf(env, jloc)) == NULL || (name = utf(env, jname)) == NULL)
		goto done;
	key = malloc(strlen(root) + strlen(loc) + 2);
	strcpy(key, root);
	strip_backslashes(key);
	if (*loc != '\0') {
		strcat(key, "\\");
		strcat(key, loc);
		strip_backslashes(key);
	}
	keylen = strlen(key);

	if (path == NULL || (f = fopen(path, "r")) == NULL) {
		snprintf(msg, sizeof msg, "%s: registry file %s not readable (JNITOOLS_REGISTRY)",
			 key, path == NULL ? "(unset)" : path);
		throw_new(env, PKG "RegistryOpenKeyException", msg);
		goto done;
	}
	while (value == NULL && getline(&line, &cap, f) != -1) {
		char *bar, *eq;
		line[strcspn(line, "\r\n")] = '\0';
		if (line[0] == '#' || (bar = strchr(line, '|')) == NULL || (eq = strchr(bar, '=')) == NULL)
			continue;
		*bar = '\0';
		*eq = '\0';
		strip_backslashes(line);
		if (strncasecmp(line, key, keylen) == 0 && line[keylen] == '\\')
			key_found = 1;
		if (strcasecmp(line, key) == 0) {
			key_found = 1;
			if (strcasecmp(bar + 1, name) == 0)
				value = strdup(eq + 1);
		}
	}
	free(line);
	fclose(f);
	if (value == NULL) {
		snprintf(msg, sizeof msg, "%s|%s", key, name);
		throw_new(env, key_found ? PKG "RegistryQueryValueException" : PKG "RegistryOpenKeyException", msg);
	}
done:
	free(root);
	free(loc);
	free(name);
	free(key);
	return value;
}

static jstring to_jstring(JNIEnv *env, char *s)
{
	jstring r = s != NULL ? (*env)->NewStringUTF(env, s) : NULL;
	free(s);
	return r;
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getRegData(JNIEnv *env, jclass c, jstring root, jstring loc, jstring name)
{
	return to_jstring(env, reg_lookup(env, root, loc, name));
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getReg_1SZ(JNIEnv *env, jclass c, jstring root, jstring loc, jstring name)
{
	return to_jstring(env, reg_lookup(env, root, loc, name));
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getReg_1EXPAND_1SZ(JNIEnv *env, jclass c, jstring root, jstring loc, jstring name)
{
	char *v = reg_lookup(env, root, loc, name), *e;
	if (v == NULL)
		return NULL;
	e = expand(v);
	free(v);
	return to_jstring(env, e);
}

JNIEXPORT jlong JNICALL Java_com_ibm_swdagent_jni_JNITools_getReg_1DWORD(JNIEnv *env, jclass c, jstring root, jstring loc, jstring name)
{
	char *v = reg_lookup(env, root, loc, name), *end;
	long long n;
	if (v == NULL)
		return 0;
	n = strtoll(v, &end, 0);
	if (end == v || *end != '\0')
		throw_new(env, PKG "RegistryQueryValueException", "value is not a DWORD");
	free(v);
	return (jlong)n;
}

JNIEXPORT jbyteArray JNICALL Java_com_ibm_swdagent_jni_JNITools_getReg_1BINARY(JNIEnv *env, jclass c, jstring root, jstring loc, jstring name)
{
	char *v = reg_lookup(env, root, loc, name), *p;
	jbyte buf[4096];
	jsize n = 0;
	jbyteArray r;
	if (v == NULL)
		return NULL;
	for (p = v; *p != '\0' && n < (jsize)sizeof buf; p++) {
		if (isxdigit((unsigned char)p[0]) && isxdigit((unsigned char)p[1])) {
			char pair[3] = { p[0], p[1], '\0' };
			buf[n++] = (jbyte)strtol(pair, NULL, 16);
			p++;
		}
	}
	free(v);
	r = (*env)->NewByteArray(env, n);
	if (r != NULL)
		(*env)->SetByteArrayRegion(env, r, 0, n, buf);
	return r;
}

/* The OS getters read HKEY_LOCAL_MACHINE\SOFTWARE\JNITools\OSVersionInfo. */
static jint os_value(JNIEnv *env, const char *name)
{
	jstring root = (*env)->NewStringUTF(env, "HKEY_LOCAL_MACHINE");
	jstring loc = (*env)->NewStringUTF(env, "SOFTWARE\\JNITools\\OSVersionInfo");
	jstring jname = (*env)->NewStringUTF(env, name);
	char *v;
	jint n;
	if (jname == NULL)
		return 0;
	v = reg_lookup(env, root, loc, jname);
	if (v == NULL) {
		char msg[128];
		(*env)->ExceptionClear(env);
		snprintf(msg, sizeof msg, "OSVersionInfo|%s is not in the registry file", name);
		throw_new(env, PKG "JNIException", msg);
		return 0;
	}
	n = (jint)strtol(v, NULL, 0);
	free(v);
	return n;
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getOSMajorVersion(JNIEnv *env, jclass c)
{
	return os_value(env, "MajorVersion");
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getOSMinorVersion(JNIEnv *env, jclass c)
{
	return os_value(env, "MinorVersion");
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getOSProductType(JNIEnv *env, jclass c)
{
	return os_value(env, "ProductType");
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getOSSuiteMask(JNIEnv *env, jclass c)
{
	return os_value(env, "SuiteMask");
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getArchitecture(JNIEnv *env, jclass c)
{
	return os_value(env, "ProcessorArchitecture");
}

JNIEXPORT jlong JNICALL Java_com_ibm_swdagent_jni_JNITools_remainingDriveSpace(JNIEnv *env, jclass c, jstring drive)
{
	char *path = utf(env, drive), msg[1100];
	struct statvfs s;
	if (path == NULL)
		return 0;
	if (statvfs(path, &s) != 0) {
		snprintf(msg, sizeof msg, "remainingDriveSpace %s: %s", path, strerror(errno));
		free(path);
		throw_new(env, PKG "JNIException", msg);
		return 0;
	}
	free(path);
	return (jlong)s.f_bavail * (jlong)s.f_frsize;
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getEnvVariable(JNIEnv *env, jclass c, jstring key)
{
	char *k = utf(env, key), *v;
	if (k == NULL)
		return NULL;
	v = expand(k);
	free(k);
	return to_jstring(env, v);
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getUserName(JNIEnv *env, jclass c)
{
	struct passwd *pw = getpwuid(geteuid());
	const char *name = pw != NULL ? pw->pw_name : getenv("USER");
	if (name == NULL) {
		throw_new(env, PKG "JNIException", "getUserName: no user name");
		return NULL;
	}
	return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getSpecialFolderPathImp(JNIEnv *env, jclass c, jint id)
{
	const char *home = getenv("HOME");
	switch (id) {
	case 0x10: /* DESKTOP */
	case 5:    /* MYDOCUMENTS */
	case 2:    /* PROGRAMS */
	case 7:    /* STARTUP */
		if (home != NULL)
			return (*env)->NewStringUTF(env, home);
		/* fall through */
	default:   /* PROGRAM_FILES, WINDOWS, SYSTEM, COMMON_APPDATA */
		return (*env)->NewStringUTF(env, temp_dir());
	}
}

JNIEXPORT void JNICALL Java_com_ibm_swdagent_jni_JNITools_setCurrentDirectory(JNIEnv *env, jclass c, jstring dir)
{
	char *d = utf(env, dir);
	if (d != NULL && chdir(d) != 0)
		fprintf(stderr, "JNITools: setCurrentDirectory %s: %s\n", d, strerror(errno));
	free(d);
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getCurrentDirectory(JNIEnv *env, jclass c)
{
	char *d = getcwd(NULL, 0);
	if (d == NULL) {
		throw_new(env, PKG "JNIException", strerror(errno));
		return NULL;
	}
	return to_jstring(env, d);
}

JNIEXPORT jstring JNICALL Java_com_ibm_swdagent_jni_JNITools_getFileVersion(JNIEnv *env, jclass c, jstring file)
{
	return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_swdagent_jni_JNITools_updateDriverForPlugAndPlayDevices(JNIEnv *env, jclass c, jstring hwid, jstring inf)
{
	fprintf(stderr, "JNITools: updateDriverForPlugAndPlayDevices refused: no driver installation on this host\n");
	last_error = ERROR_NOT_SUPPORTED;
	return JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_getLastError(JNIEnv *env, jclass c)
{
	return last_error;
}

JNIEXPORT jboolean JNICALL Java_com_ibm_swdagent_jni_JNITools_restartSystem(JNIEnv *env, jclass c)
{
	fprintf(stderr, "JNITools: restartSystem refused: the stand-in does not restart the machine\n");
	return JNI_FALSE;
}

/*
 * CLOSE_MANUAL closes the user's helper; there is none here, so it returns 0.
 * The repository commands "|<n>|...|" need UNC shares and drive mappings, which
 * this host lacks: they are refused with the value each caller reads as a
 * failure (0 for |<1>|, non-zero otherwise). Any other command line runs with
 * /bin/sh -c in the current directory; the exit status is returned.
 */
JNIEXPORT jint JNICALL Java_com_ibm_swdagent_jni_JNITools_executeProcessAsLoggedUser(JNIEnv *env, jclass c, jstring commandLine)
{
	char *cmd = utf(env, commandLine), msg[1100];
	char *argv[] = { "sh", "-c", cmd, NULL };
	pid_t pid;
	int status, rc;
	if (cmd == NULL)
		return 0;
	if (strcmp(cmd, "CLOSE_MANUAL") == 0) {
		free(cmd);
		return 0;
	}
	if (strncmp(cmd, "|<", 2) == 0) {
		rc = strncmp(cmd, "|<1>|", 5) == 0 ? 0 : 1;
		fprintf(stderr, "JNITools: repository command refused on this host: %s\n", cmd);
		free(cmd);
		return rc;
	}
	rc = posix_spawn(&pid, "/bin/sh", NULL, NULL, argv, environ);
	if (rc != 0) {
		snprintf(msg, sizeof msg, "executeProcessAsLoggedUser: %s", strerror(rc));
		free(cmd);
		throw_new(env, PKG "JNIException", msg);
		return 0;
	}
	free(cmd);
	while (waitpid(pid, &status, 0) == -1 && errno == EINTR)
		;
	return WIFEXITED(status) ? WEXITSTATUS(status) : 128 + WTERMSIG(status);
}
