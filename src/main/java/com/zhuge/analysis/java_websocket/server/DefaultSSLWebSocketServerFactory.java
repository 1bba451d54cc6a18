/*
 * Server-side factory for WSS. It builds WebSocketImpl connections from an adapter and one draft
 * or a list of drafts, and ignores the socket argument. wrapChannel wraps each accepted channel in
 * an SSLSocketChannel2, creating a fresh server-mode SSLEngine from the shared SSLContext each
 * time. Every wrapped channel also receives the same executor.
 */
package com.zhuge.analysis.java_websocket.server;

import com.zhuge.analysis.java_websocket.SSLSocketChannel2;
import com.zhuge.analysis.java_websocket.WebSocketAdapter;
import com.zhuge.analysis.java_websocket.WebSocketImpl;
import com.zhuge.analysis.java_websocket.drafts.Draft;

import java.io.IOException;
import java.net.Socket;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * 用于支持WSS连接，使用{@link com.zhuge.analysis.java_websocket.SSLSocketChannel2}包装服务端通道。服务器配置参见{@link javax.net.ssl.SSLContext}和{@link javax.net.ssl.SSLEngine}的API文档。
 */
public class DefaultSSLWebSocketServerFactory implements
		WebSocketServer$WebSocketServerFactory {
	protected SSLContext sslContext;
    protected ExecutorService executor;

    /**
     * 使用提前配置的SSL上下文和指定的执行器初始化。
     * @param sslContext  提前配置的SSL上下文
     * @param executorService 交给SSLSocketChannel2使用的执行器
     */
    public DefaultSSLWebSocketServerFactory(SSLContext sslContext, ExecutorService executorService) {
        // Both are required because wrapChannel uses them for every accepted connection.
        if( sslContext == null || executorService == null )
            throw new IllegalArgumentException();
        this.sslContext = sslContext;
        this.executor = executorService;
    }

    /**
     * 使用提前配置的SSL上下文初始化，并创建一个单线程执行器。
     * @param sslContext 提前配置的SSL上下文
     */
    public DefaultSSLWebSocketServerFactory(SSLContext sslContext) {
        // One single-thread scheduled executor is created here and shared by every
        // SSLSocketChannel2 this factory produces.
        this(sslContext, Executors.newSingleThreadScheduledExecutor());
    }

	@Override
	public WebSocketImpl createWebSocket(WebSocketAdapter adapter, Draft draft,Socket socket) {
        return new WebSocketImpl(adapter, draft);
	}

	@Override
	public WebSocketImpl createWebSocket(WebSocketAdapter adapter,
			List<Draft> drafts, Socket socket) {
        return new WebSocketImpl(adapter, drafts);
	}

	@Override
	public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
        // A new engine per connection, since an SSLEngine carries the TLS state of a single
        // session.
        SSLEngine engine = sslContext.createSSLEngine();
        // Server mode makes the engine answer the client's TLS handshake rather than start one.
        engine.setUseClientMode( false );
		return new SSLSocketChannel2(channel, engine, executor, key);
	}
}
