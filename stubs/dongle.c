/* Stand-in for the vendor dongle DLLs (AG_JNI, AG_JNI_TIME, AG_JNI_NET, BastionNetClient) and the dongle.
 * The dongle is the file that $DONGLE names; no such file means no dongle plugged in (returns 1).
 * There is no master dongle: AG_CheckMaster always returns -1. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

/* writes the n fields into the dongle as one line; n == 0 formats it (empties the file) */
static jint write_dongle(JNIEnv *env, jstring *fields, int n) {
	const char *path = getenv("DONGLE");
	FILE *f = path && access(path, F_OK) == 0 ? fopen(path, "w") : NULL;
	if (!f)
		return 1;
	for (int i = 0; i < n; i++) {
		const char *s = (*env)->GetStringUTFChars(env, fields[i], NULL);
		fprintf(f, i < n - 1 ? "%s " : "%s\n", s);
		(*env)->ReleaseStringUTFChars(env, fields[i], s);
	}
	fclose(f);
	return 0;
}

#define FIELDS jstring y, jstring mo, jstring d, jstring h, jstring mi, jstring ms, jstring sh
#define PROGRAM write_dongle(env, (jstring[]) { y, mo, d, h, mi, ms, sh }, 7)

JNIEXPORT jint JNICALL Java_AG_1JNI_AG_1CheckMaster(JNIEnv *env, jobject o) { return -1; }
JNIEXPORT jint JNICALL Java_AG_1JNI_AG_1FormatDongle(JNIEnv *env, jobject o) { return write_dongle(env, NULL, 0); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1TIME_AG_1FormatDongle(JNIEnv *env, jobject o) { return write_dongle(env, NULL, 0); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1TIME_AG_1ProgramDongle(JNIEnv *env, jobject o, FIELDS) { return PROGRAM; }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1FormatDonglenew(JNIEnv *env, jobject o, jstring dll) { return write_dongle(env, NULL, 0); }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1ProgramDonglenew(JNIEnv *env, jobject o, FIELDS, jstring dll) { return PROGRAM; }
JNIEXPORT jint JNICALL Java_AG_1JNI_1NET_AG_1UpdateDonglenew(JNIEnv *env, jobject o, FIELDS, jstring dll) { return PROGRAM; }
