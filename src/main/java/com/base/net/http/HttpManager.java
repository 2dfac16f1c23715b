/*
 * Builds one process-wide Apache HttpClient the first time getInstance is called, and HttpClient2
 * fetches that client for every post. Connections are pooled. Plain http uses the stock socket
 * factory, while https uses TlsSocketFactory, which wraps a plain connection in the platform's
 * default SSL socket and completes the handshake before handing it back. The custom route planner
 * picks each request's route afresh, so setting or clearing api.server while the app runs takes
 * effect on the next request.
 */
package com.base.net.http;

import com.base.net.http.api.client.HttpClient2;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Holds the one shared Apache client. When the system property api.server (e.g.
 * http://127.0.0.1:8089) is set, every request goes to that server with its path unchanged.
 * Otherwise https goes over the platform's TLS, with its certificate and host name checks.
 */
public class HttpManager {

	/**
	 * Created lazily by getInstance under the class lock, and kept for the life of the process.
	 */
	private static HttpManager instance;

	private final HttpClient httpClient;

	private final HttpClient2 client = new HttpClient2(null);

	private HttpManager() {
		// Maps scheme names to socket factories; a request whose scheme is neither http nor https
		// finds no factory here.
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new TlsSocketFactory()).build());
		HttpClientBuilder builder = HttpClientBuilder.create().setConnectionManager(manager);
		builder.setRoutePlanner(new HttpRoutePlanner() {
			// Used when api.server is unset; with a null port resolver it falls back to the
			// default ports 80 and 443.
			private final HttpRoutePlanner direct = new DefaultRoutePlanner(null);

			@Override
			public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context)
					throws HttpException {
				String server = System.getProperty("api.server");
				// An empty string counts as unset and gives the direct route.
				if (server == null || server.length() == 0) {
					return direct.determineRoute(target, request, context);
				}
				return new HttpRoute(HttpHost.create(server));
			}
		});
		// No limits are set on the pooling manager, so its default limits per route and in total
		// apply to the threads HttpClient2 starts.
		httpClient = builder.build();
	}

	/**
	 * Synchronized so that two threads arriving first at once don't build two clients and two
	 * pools.
	 */
	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public HttpClient2 getClient() {
		return client;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * https over the platform's default TLS (httpclient's own SSL factory can't load beside the
	 * platform's legacy org.apache.http classes): the trusted certificates and the host name checked.
	 */
	static class TlsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote,
				InetSocketAddress local, HttpContext context) throws IOException {
			Socket plain = super.connectSocket(timeout, socket, host, remote, local, context);
			// TLS is given the target's host name rather than the resolved address, so the host
			// name check runs against the name that was asked for.
			return createLayeredSocket(plain, host.getHostName(), remote.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			// autoClose is true, so closing the TLS socket also closes the plain socket beneath
			// it.
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket,
					target, port, true);
			SSLParameters parameters = tls.getSSLParameters();
			// Without this, the socket checks the certificate chain but not whether the
			// certificate names the host.
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			tls.setSSLParameters(parameters);
			// Handshaking here, rather than on first write, makes a certificate or host name
			// failure surface as an IOException from the connect.
			tls.startHandshake();
			return tls;
		}
	}
}
