/*
 * Plain server factory without TLS. It builds a WebSocketImpl from the adapter and one draft or a
 * list of drafts, ignores the socket, and hands back the accepted channel unwrapped, so bytes pass
 * through unchanged.
 */
package com.zhuge.analysis.java_websocket.server;

import com.zhuge.analysis.java_websocket.WebSocketAdapter;
import com.zhuge.analysis.java_websocket.WebSocketImpl;
import com.zhuge.analysis.java_websocket.drafts.Draft;

import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public class DefaultWebSocketServerFactory implements WebSocketServer$WebSocketServerFactory {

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
	public SocketChannel wrapChannel(SocketChannel channel, SelectionKey key) {
		// The channel is returned as is; the SSL factory returns an SSLSocketChannel2 here
		// instead.
		return channel;
	}
	
}
