/*
 * Stand-in for the native speech engine "ACJSpch" behind
 * com.ibm.sns.speech.output.ACJavaSpeech (the machines have no synthesizer and no sound
 * device). It "speaks" by writing each utterance as one line to standard output, or, when the
 * environment variable ACJSPCH_OUTPUT names a file, appending it to that file. Text sent with
 * sendText is queued together with the index markers sent in between, each text kept apart from
 * the one before as a word of its own; talk writes the queued
 * text as a line and then reports each queued marker, in order, to the index listener
 * (receivedIndex). stop drops what was queued and not yet spoken. Voice attributes are kept
 * per attribute id and read back by getVoiceLevel.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

/* return codes of ACJavaSpeech */
#define RET_OK                 0
#define RET_DEVICE_NOT_INIT    (-2147483647)
#define RET_DEVICE_INIT_FAIL   (-2147483645)
#define RET_PARM_INVALID       (-2147483644)
#define RET_NO_LISTENER        (-2147483643)
#define RET_LEVEL_INVALID      (-2147483642)

#define ATTR_COUNT      10      /* ATTR_GENDER .. ATTR_LANG */
#define ATTR_MAX_LEVEL  251

static const int default_levels[ATTR_COUNT] = {
    1,   /* gender */
    50,  /* head size */
    50,  /* pitch baseline */
    50,  /* pitch fluctuation */
    1,   /* roughness */
    1,   /* breathiness */
    50,  /* speed */
    10,  /* volume */
    1,   /* voice */
    1    /* language: American English */
};

static int initialized = 0;     /* how many front ends have the engine open */
static FILE *out = NULL;
static int levels[ATTR_COUNT];
static jobject listener = NULL;

/* the queue of the utterance in progress: its text and the markers sent within it */
static char *text = NULL;
static size_t text_len = 0, text_cap = 0;
static int *markers = NULL;
static size_t marker_count = 0, marker_cap = 0;

static void clear_queue(void)
{
    text_len = 0;
    if (text)
        text[0] = '\0';
    marker_count = 0;
}

static int append_text(const char *s)
{
    size_t n = strlen(s);
    int gap = text_len && !isspace((unsigned char)text[text_len - 1]) && !isspace((unsigned char)*s);
    if (text_len + gap + n + 1 > text_cap) {
        size_t cap = (text_len + gap + n + 1) * 2;
        char *t = realloc(text, cap);
        if (!t)
            return 0;
        text = t;
        text_cap = cap;
    }
    if (gap)
        text[text_len++] = ' ';
    memcpy(text + text_len, s, n + 1);
    text_len += n;
    return 1;
}

static int append_marker(int index)
{
    if (marker_count == marker_cap) {
        size_t cap = marker_cap ? marker_cap * 2 : 16;
        int *m = realloc(markers, cap * sizeof(int));
        if (!m)
            return 0;
        markers = m;
        marker_cap = cap;
    }
    markers[marker_count++] = index;
    return 1;
}

JNIEXPORT jstring JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsGetName(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "ACJSpch stand-in");
}

JNIEXPORT jstring JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsGetCommandChars(JNIEnv *env, jobject self)
{
    /* the stand-in takes no in-band commands; ESC is kept out of the text */
    return (*env)->NewStringUTF(env, "\033");
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsInit(JNIEnv *env, jobject self, jint ref)
{
    if (initialized++)
        return RET_OK;  /* another front end has it open already */
    const char *path = getenv("ACJSPCH_OUTPUT");
    if (path && *path) {
        out = fopen(path, "a");
        if (!out) {
            initialized = 0;
            return RET_DEVICE_INIT_FAIL;
        }
    } else {
        out = stdout;
    }
    memcpy(levels, default_levels, sizeof(levels));
    clear_queue();
    return RET_OK;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsClose(JNIEnv *env, jobject self, jint ref)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (--initialized)
        return RET_OK;  /* still open for another front end */
    clear_queue();
    if (out && out != stdout)
        fclose(out);
    else if (out)
        fflush(out);
    out = NULL;
    if (listener) {
        (*env)->DeleteGlobalRef(env, listener);
        listener = NULL;
    }
    return RET_OK;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsSendText(JNIEnv *env, jobject self, jint ref,
                                                         jstring jtext)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (!jtext)
        return RET_PARM_INVALID;
    const char *s = (*env)->GetStringUTFChars(env, jtext, NULL);
    if (!s)
        return RET_PARM_INVALID;
    int ok = append_text(s);
    (*env)->ReleaseStringUTFChars(env, jtext, s);
    return ok ? RET_OK : RET_PARM_INVALID;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsTalk(JNIEnv *env, jobject self, jint ref)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;

    /* one utterance, one line: the queued text without leading or trailing blanks */
    size_t start = 0, end = text_len;
    while (start < end && isspace((unsigned char)text[start]))
        start++;
    while (end > start && isspace((unsigned char)text[end - 1]))
        end--;
    if (end > start) {
        fwrite(text + start, 1, end - start, out);
        fputc('\n', out);
        fflush(out);
    }

    /* the markers are reached once their text has been spoken */
    size_t count = marker_count;
    int *reached = NULL;
    if (count) {
        reached = malloc(count * sizeof(int));
        if (reached)
            memcpy(reached, markers, count * sizeof(int));
    }
    clear_queue();
    if (reached && listener) {
        jclass cls = (*env)->GetObjectClass(env, listener);
        jmethodID mid = (*env)->GetMethodID(env, cls, "receivedIndex", "(I)V");
        for (size_t i = 0; mid && i < count; i++) {
            (*env)->CallVoidMethod(env, listener, mid, (jint)reached[i]);
            if ((*env)->ExceptionCheck(env))
                break;
        }
        (*env)->DeleteLocalRef(env, cls);
    }
    free(reached);
    return RET_OK;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsStop(JNIEnv *env, jobject self, jint ref)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    clear_queue();
    return RET_OK;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsSetVoice(JNIEnv *env, jobject self, jint ref,
                                                         jint id, jint value)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (id < 0 || id >= ATTR_COUNT)
        return RET_PARM_INVALID;
    if (value < 0 || value > ATTR_MAX_LEVEL)
        return RET_LEVEL_INVALID;
    levels[id] = value;
    return RET_OK;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsGetVoiceLevel(JNIEnv *env, jobject self, jint ref,
                                                              jint id)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (id < 0 || id >= ATTR_COUNT)
        return RET_PARM_INVALID;
    return levels[id];
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsSendIndex(JNIEnv *env, jobject self, jint ref,
                                                          jint index)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (!listener)
        return RET_NO_LISTENER;
    return append_marker(index) ? RET_OK : RET_PARM_INVALID;
}

JNIEXPORT jint JNICALL
Java_com_ibm_sns_speech_output_ACJavaSpeech_acjsSetIndexListener(JNIEnv *env, jobject self,
                                                                 jint ref, jobject l)
{
    if (!initialized)
        return RET_DEVICE_NOT_INIT;
    if (listener) {
        (*env)->DeleteGlobalRef(env, listener);
        listener = NULL;
    }
    if (l)
        listener = (*env)->NewGlobalRef(env, l);
    return RET_OK;
}
