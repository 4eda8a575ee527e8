/*
 * Stand-in for the SDK's native library that com.xm.ark.encode.EncodeUtils loads (its name is hidden; on the JVM the
 * hidden name loads "lib.so"). The real library encrypts, decrypts and signs with the company's keys, which can't be
 * had. This one does the same jobs plainly, for the native methods the code calls: a reversible cipher (each UTF-16
 * char XOR a key char, as four hex digits) and a signature (FNV-1a 64 of the parameters, key and time, as hex).
 * The build compiles it with gcc into target/native/lib.so (pom.xml, execution "encode-native").
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>

static const jchar KEY[] = {'s', 't', 'a', 'n', 'd', '-', 'i', 'n'};
#define KEY_LEN (sizeof(KEY) / sizeof(KEY[0]))

static int hex_digit(jchar c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

static jstring encrypt(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, text);
    const jchar *in = (*env)->GetStringChars(env, text, NULL);
    char *out = malloc((size_t) n * 4 + 1);
    for (jsize i = 0; i < n; i++) {
        sprintf(out + i * 4, "%04x", (unsigned) (in[i] ^ KEY[i % KEY_LEN]));
    }
    out[n * 4] = 0;
    (*env)->ReleaseStringChars(env, text, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

/* text that is not this cipher's output (bad length or digits) comes back unchanged */
static jstring decrypt(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    jsize n = (*env)->GetStringLength(env, text);
    const jchar *in = (*env)->GetStringChars(env, text, NULL);
    jsize valid = n % 4 == 0;
    for (jsize i = 0; valid && i < n; i++) {
        valid = hex_digit(in[i]) >= 0;
    }
    jstring result = text;
    if (valid) {
        jchar *out = malloc(sizeof(jchar) * (size_t) (n / 4 + 1));
        for (jsize m = 0; m < n / 4; m++) {
            unsigned value = 0;
            for (int k = 0; k < 4; k++) {
                value = value * 16 + (unsigned) hex_digit(in[m * 4 + k]);
            }
            out[m] = (jchar) (value ^ KEY[m % KEY_LEN]);
        }
        result = (*env)->NewString(env, out, n / 4);
        free(out);
    }
    (*env)->ReleaseStringChars(env, text, in);
    return result;
}

static uint64_t fnv(uint64_t hash, JNIEnv *env, jstring text) {
    if (text == NULL) return hash;
    jsize n = (*env)->GetStringLength(env, text);
    const jchar *in = (*env)->GetStringChars(env, text, NULL);
    for (jsize i = 0; i < n; i++) {
        hash = (hash ^ in[i]) * 1099511628211ULL;
    }
    (*env)->ReleaseStringChars(env, text, in);
    return hash;
}

static jstring sign(JNIEnv *env, jstring params, jstring key, jlong timestamp) {
    char out[40];
    uint64_t hash = fnv(fnv(14695981039346656037ULL, env, params), env, key);
    sprintf(out, "%lld", (long long) timestamp);
    for (char *c = out; *c; c++) {
        hash = (hash ^ (unsigned char) *c) * 1099511628211ULL;
    }
    sprintf(out, "%016llx", (unsigned long long) hash);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aEn2(JNIEnv *env, jclass cls, jstring text) {
    return encrypt(env, text);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aEn3(JNIEnv *env, jclass cls, jstring text) {
    return encrypt(env, text);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_aDe3(JNIEnv *env, jclass cls, jstring text) {
    return decrypt(env, text);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doSign(JNIEnv *env, jclass cls, jstring params,
                                                                     jstring key, jlong timestamp) {
    return sign(env, params, key, timestamp);
}

JNIEXPORT jstring JNICALL Java_com_xm_ark_encode_EncodeUtils_doOpenSign(JNIEnv *env, jclass cls, jstring params,
                                                                         jstring key, jlong timestamp) {
    return sign(env, params, key, timestamp);
}
