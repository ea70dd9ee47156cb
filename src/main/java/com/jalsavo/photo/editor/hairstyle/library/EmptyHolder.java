/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalsavo.photo.editor.hairstyle.library;

class EmptyHolder {
}
