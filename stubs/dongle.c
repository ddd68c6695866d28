/* Stand-in for the vendor dongle DLLs (AG_JNI, AG_JNI_TIME, AG_JNI_NET, BastionNetClient) and the dongle.
 * The dongle is the file that $DONGLE names; no such file means no dongle plugged in (returns 1).
 * There is no master dongle: AG_CheckMaster always returns -1. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

static FILE *open_dongle(void) {
	const char *path = getenv("DONGLE");
	return path && access(path, F_OK) == 0 ? fopen(path, "w") : NULL;
}

static jint format(void) {
	FILE *f = open_dongle();
	if (!f)
		return 1;
	fclose(f);
	return 0;
}

static jint program(JNIEnv *env, jstring fields[7]) {
	FILE *f = open_dongle();
	if (!f)
		return 1;
	for (int i = 0; i < 7; i++) {
		const char *s = (*env)->GetStringUTFChars(env, fields[i], NULL);
		fprintf(f, i < 6 ? "%s " : "%s\n", s);
		(*env)->ReleaseStringUTFChars(env, fields[i], s);
	}
	fclose(f);
	return 0;
}

#define FIELDS jstring y, jstring mo, jstring d, jstring h, jstring mi, jstring ms, jstring sh
#define PROGRAM program(env, (jstring[]) { y, mo, d, h, mi, ms, sh })

JNIEXPORT jint JNICALL Java_AG_1JNI_AG_1CheckMaster(JNIEnv *env, jobject o) { return -1; }
JNIEXPORT jint JNICALL Java_AG_1JNI_AG_1FormatDongle(JNIEnv *env, jobject o) { return format(); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1TIME_AG_1FormatDongle(JNIEnv *env, jobject o) { return format(); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1TIME_AG_1ProgramDongle(JNIEnv *env, jobject o, FIELDS) { return PROGRAM; }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1FormatDonglenew(JNIEnv *env, jobject o, jstring dll) { return format(); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1ProgramDonglenew(JNIEnv *env, jobject o, FIELDS, jstring dll) { return PROGRAM; }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1UpdateDonglenew(JNIEnv *env, jobject o, FIELDS, jstring dll) { return PROGRAM; }
