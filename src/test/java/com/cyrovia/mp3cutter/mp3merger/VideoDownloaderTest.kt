/*
 * Tests the video downloader screen against a local fake network. For links on accepted sites,
 * serveThroughProxy points the JVM's HTTPS at a one-shot local proxy. That proxy answers with a
 * self-signed certificate for the site's host and a given page, so the screen's own fetch and
 * scraping run against it. Each test types a link and taps download, then reads the outcome from
 * the shadow DownloadManager's queued requests or from the snackbar text. restoreNetwork removes
 * the proxy properties and restores the default SSL factory after each test. A separate test
 * counts download-complete receivers to check that the screen registers one while it lives and
 * removes it on destroy.
 */
package com.cyrovia.mp3cutter.mp3merger

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.DownloadedFilesActivity
import com.cyrovia.mp3cutter.mp3merger.videoDownloader.VideoDownloaderActivity
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory

/** The downloader: a link is checked, its page fetched and scraped, the video enqueued. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloaderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the shadow DownloadManager is looked up afresh on each use.
     */
    private val downloads get() = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly resumed screen.
     */
    private val screen = Robolectric.buildActivity(VideoDownloaderActivity::class.java).setup().get()
    /**
     * Saved before any test replaces it, so restoreNetwork can put it back.
     */
    private val defaultSslFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun restoreNetwork() {
        stopKoin()
        // These system properties are process-wide; left set, they would send later HTTPS traffic
        // to a proxy port that no longer listens.
        System.clearProperty("https.proxyHost"); System.clearProperty("https.proxyPort")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslFactory)
    }

    private fun download(url: String) {
        screen.findViewById<EditText>(R.id.urlText).setText(url)
        screen.findViewById<View>(R.id.downloadUrl).performClick()
    }

    private fun snackbarText(activity: Activity): String? {
        // Depth-first search of the view tree for the Material snackbar's text view; it gives null
        // while no snackbar is showing.
        fun find(v: View): TextView? = if (v.id == com.google.android.material.R.id.snackbar_text) v as TextView
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)?.text?.toString()
    }

    @Test
    fun aLinkOutsideTheAcceptedSitesIsRefused() {
        // The host is not an accepted site, so the link is refused without any network access and
        // no proxy is set up.
        download("https://example.com/clip.mp4")
        TestSupport.waitFor { snackbarText(screen) != null }
        assertEquals("Invalid URL!", snackbarText(screen))
        // requestCount counts the requests enqueued with the DownloadManager; zero means nothing
        // was queued.
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun aFacebookVideoPageIsScrapedAndItsVideoEnqueued() {
        val video = "https://video.xx.fbcdn.net/v/t42/clip.mp4?a=1&b=2"
        // The page as the site serves it (attributes HTML-escaped), given by a local HTTPS proxy
        // that the JVM is pointed at, with a certificate for www.facebook.com that it trusts.
        serveThroughProxy("<html><head>\n<meta property=\"og:video:secure_url\" content=\"${video.replace("&", "&amp;")}\" />\n</head></html>\n")

        download("https://www.facebook.com/watch/?v=42")
        // The wait pumps the looper while the page is fetched; one queued request means the page
        // was read and scraped.
        TestSupport.waitFor { downloads.requestCount == 1 }
        // single() fails unless the screen recorded exactly one download ID.
        val id = screen.downloaderids.single()
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(video, request.uri.toString())
        val target = File(request.destination.path!!)
        // The file goes straight into the app's external files directory; canonical paths keep
        // symlinks from failing the comparison.
        assertEquals(screen.getExternalFilesDir(null)!!.canonicalPath, target.parentFile!!.canonicalPath)
        assertTrue(target.name.matches(Regex("\\d+\\.mp4")))

        // The finished download opens the list of downloaded files.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        TestSupport.waitFor { true }
        // Once the completion broadcast for that ID arrives, the screen starts the list of
        // downloaded files.
        assertEquals(DownloadedFilesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFacebookPageWithoutAVideoIsNotSupported() {
        // The page has a title tag but no video tag, so scraping finds nothing to download.
        serveThroughProxy("<html><head>\n<meta property=\"og:title\" content=\"Watch\" />\n</head></html>\n")
        download("https://www.facebook.com/watch/?v=43")
        TestSupport.waitFor { snackbarText(screen) != null }
        assertEquals("Video Is Not Supported", snackbarText(screen))
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun anInstagramPostPageIsReadAndItsVideoEnqueued() {
        val video = "https://scontent.cdninstagram.com/v/t50/clip.mp4"
        // The post's data as the page embeds it, followed by the page's hostname.
        serveThroughProxy("<script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":" +
            "{\"is_video\":true,\"video_url\":\"$video\"}}}]},\"hostname\":\"www.instagram.com\"};</script>\n", "www.instagram.com")
        download("https://www.instagram.com/p/42/")
        TestSupport.waitFor { downloads.requestCount == 1 }
        assertEquals(video, shadowOf(downloads.getRequest(screen.downloaderids.single())).uri.toString())
    }

    @Test
    fun theClosedScreenNoLongerHearsDownloads() {
        val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val before = shadowOf(app).getReceiversForIntent(complete).size
        // Each live screen adds one receiver for the completion action; counting relative to
        // before keeps the field's own screen out of the check.
        val other = Robolectric.buildActivity(VideoDownloaderActivity::class.java).setup()
        assertEquals(before + 1, shadowOf(app).getReceiversForIntent(complete).size)
        other.pause().stop().destroy()
        assertEquals(before, shadowOf(app).getReceiversForIntent(complete).size)
    }

    /** Answers one CONNECT with a TLS server for [host] that returns [page]. */
    private fun serveThroughProxy(page: String, host: String = "www.facebook.com") {
        val dir = kotlin.io.path.createTempDirectory().toFile()
        val store = File(dir, "fb.p12")
        // keytool makes a fresh RSA key and a self-signed certificate for the host, valid for 2
        // days; the SAN entry is what HTTPS hostname checks match against.
        val keytool = ProcessBuilder("keytool", "-genkeypair", "-alias", "fb", "-keyalg", "RSA", "-dname", "CN=$host",
            "-ext", "san=dns:$host", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start()
        check(keytool.waitFor() == 0) { keytool.inputStream.bufferedReader().readText() }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val tls = SSLContext.getInstance("TLS").apply {
            // The same keystore supplies both the server key and the trust anchors, so the client
            // trusts this one certificate; the null selects the default random source.
            init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }.keyManagers,
                TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers, null)
        }
        // Only HttpsURLConnection instances created after this call use the new default factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        // Port 0 picks any free port, with a backlog of one connection, listening on loopback
        // only.
        val proxy = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // The JDK's default proxy selector reads these properties for https URLs.
        System.setProperty("https.proxyHost", "127.0.0.1"); System.setProperty("https.proxyPort", proxy.localPort.toString())
        // A separate thread keeps accept from blocking the test; use closes the server socket
        // after its one connection.
        Thread {
            proxy.use {
                val raw = it.accept()
                fun readHead(input: java.io.InputStream): String {
                    val head = StringBuilder()
                    // Reads one byte at a time until the blank line that ends the HTTP head.
                    while (!head.endsWith("\r\n\r\n")) head.append(input.read().toChar())
                    return head.toString()
                }
                // The tunnel request must name the host on port 443; if the check fails, it throws
                // on this thread and the test's wait times out.
                check(readHead(raw.getInputStream()).startsWith("CONNECT $host:443"))
                // The 200 reply tells the client the tunnel is open, and TLS then starts on the
                // same socket.
                raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                (tls.socketFactory.createSocket(raw, host, 443, true) as SSLSocket).use { s ->
                    s.useClientMode = false
                    // The request head is read and ignored, so the same page is served for any
                    // path.
                    readHead(s.inputStream)
                    val body = page.toByteArray()
                    // Content-Length and Connection: close let the client know where the body
                    // ends.
                    s.outputStream.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: ${body.size}\r\n" +
                        "Connection: close\r\n\r\n").toByteArray() + body)
                    s.outputStream.flush()
                }
            }
        }.start()
    }
}
