/*
 * Stand-in for the app's "keys" native library. It gives the addresses of the content server
 * stand-in (stubs/server), read from the CONTENT_SERVER environment variable (its base address,
 * ending in "/"), Base64-encoded as manAppUtils_RQ decodes them.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring encoded(JNIEnv *env, const char *path) {
    static const char table[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    const char *base = getenv("CONTENT_SERVER");
    char plain[1024];
    char out[1400];
    size_t n, i, o = 0;
    strncpy(plain, base ? base : "", sizeof plain - 64);
    plain[sizeof plain - 64] = '\0';
    strcat(plain, path);
    n = strlen(plain);
    for (i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) plain[i] << 16;
        if (i + 1 < n) v |= (unsigned char) plain[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) plain[i + 2];
        out[o++] = table[(v >> 18) & 63];
        out[o++] = table[(v >> 12) & 63];
        out[o++] = i + 1 < n ? table[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? table[v & 63] : '=';
    }
    out[o] = '\0';
    return (*env)->NewStringUTF(env, out);
}

#define KEY(name, path) \
    JNIEXPORT jstring JNICALL Java_com_jalsavo_photo_editor_hairstyle_library_manAppUtils_1RQ_##name( \
            JNIEnv *env, jclass cls) { return encoded(env, path); }

KEY(statusdata, "status")
KEY(updatedata, "update")
KEY(appAddata, "stickers")
KEY(catdata, "category/")
KEY(alldata, "sticker/")
