package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Serves one connection. It keeps executing requests on the same session until the socket closes
 * or the session reports finished, so several requests can share a socket.
 */
class SocketRequestTask
  implements Runnable
{
  final ConnectionAcceptor acceptor;
  final Socket socket;
  final InputStream input;

  SocketRequestTask(ConnectionAcceptor paramConnectionAcceptor, Socket paramSocket, InputStream paramInputStream)
  {
    this.acceptor = paramConnectionAcceptor;
    this.socket = paramSocket;
    this.input = paramInputStream;
  }

  public void run()
  {
    OutputStream localOutputStream = null;
    HttpSession localHttpSession = null;
    try
    {
      localOutputStream = this.socket.getOutputStream();
      TempFileCleaner localTempFileCleaner = this.acceptor.server.cleanerFactory.create();
      localHttpSession = new HttpSession(this.acceptor.server, localTempFileCleaner, this.input, localOutputStream);
      while ((!this.socket.isClosed()) && (!localHttpSession.finished))
        localHttpSession.execute();
    }
    catch (Exception localException)
    {
      Logger.error("NanoHTTPD", "", localException);
    }
    finally
    {
      // On every exit, including exceptions, cleanup runs in this order: session, output, input,
      // socket. The session is null if getOutputStream threw.
      if (localHttpSession != null)
        localHttpSession.close();
      NanoHTTPD.safeClose(localOutputStream);
      NanoHTTPD.safeClose(this.input);
      NanoHTTPD.closeSocket(this.socket);
    }
  }
}
