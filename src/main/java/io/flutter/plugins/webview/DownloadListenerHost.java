/*
 * Creates download listeners on request and keeps them in the InstanceManager under the given ID.
 * create asks the creator for a DownloadListenerImpl bound to flutterApi, so construction can be
 * replaced by passing a different creator. Each listener forwards download starts to flutterApi
 * until release, which tells flutterApi to dispose it.
 */
package io.flutter.plugins.webview;

import android.webkit.DownloadListener;

public class DownloadListenerHost implements WebViewApis.DownloadListenerHostApi {
  private final InstanceManager instanceManager;
  private final DownloadListenerCreator creator;
  private final DownloadListenerFlutterApi flutterApi;

  public DownloadListenerHost(
      InstanceManager instanceManager, DownloadListenerCreator creator,
      DownloadListenerFlutterApi flutterApi) {
    this.instanceManager = instanceManager;
    this.creator = creator;
    this.flutterApi = flutterApi;
  }

  @Override
  public void create(Long instanceId) {
    final DownloadListenerImpl downloadListener = creator.createDownloadListener(flutterApi);
    instanceManager.addInstance(downloadListener, instanceId);
  }

  public static class DownloadListenerCreator {
    public DownloadListenerImpl createDownloadListener(DownloadListenerFlutterApi flutterApi) {
      return new DownloadListenerImpl(flutterApi);
    }
  }

  public static class DownloadListenerImpl implements DownloadListener, Releasable {
    private DownloadListenerFlutterApi flutterApi;

    public DownloadListenerImpl(DownloadListenerFlutterApi flutterApi) {
      this.flutterApi = flutterApi;
    }

    @Override
    public void release() {
      if (flutterApi != null) {
        flutterApi.dispose(this, reply -> {});
      }
      // After the first release flutterApi is null, so a second release and any later
      // onDownloadStart do nothing.
      flutterApi = null;
    }

    @Override
    public void onDownloadStart(
        String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
      // Forwards all five download details together with this listener and ignores the reply.
      if (flutterApi != null) {
        flutterApi.onDownloadStart(
            this, url, userAgent, contentDisposition, mimetype, contentLength, reply -> {});
      }
    }
  }
}
