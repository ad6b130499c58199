/*
 * Marks an object that frees itself through one release call.
 */
package io.flutter.plugins.webview;

interface Releasable {
    void release();
}
