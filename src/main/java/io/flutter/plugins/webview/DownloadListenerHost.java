package io.flutter.plugins.webview;

import android.webkit.DownloadListener;

public class DownloadListenerHost implements WebViewApis.DownloadListenerHostApi {
  private final InstanceManager api;
  private final DownloadListenerCreator creator;
  private final DownloadListenerFlutterApi webView;

  public DownloadListenerHost(
      InstanceManager api, DownloadListenerCreator creator, DownloadListenerFlutterApi webView) {
    this.api = api;
    this.creator = creator;
    this.webView = webView;
  }

  @Override
  public void create(Long instanceId) {
    final DownloadListenerImpl downloadListener = creator.createDownloadListener(webView);
    api.addInstance(downloadListener, instanceId);
  }

  public static class DownloadListenerCreator {
    public DownloadListenerImpl createDownloadListener(DownloadListenerFlutterApi webView) {
      return new DownloadListenerImpl(webView);
    }
  }

  public static class DownloadListenerImpl implements DownloadListener, Releasable {
    private DownloadListenerFlutterApi webView;

    public DownloadListenerImpl(DownloadListenerFlutterApi webView) {
      this.webView = webView;
    }

    @Override
    public void release() {
      if (webView != null) {
        webView.dispose(this, reply -> {});
      }
      webView = null;
    }

    @Override
    public void onDownloadStart(
        String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
      if (webView != null) {
        webView.onDownloadStart(
            this, url, userAgent, contentDisposition, mimetype, contentLength, reply -> {});
      }
    }
  }
}
