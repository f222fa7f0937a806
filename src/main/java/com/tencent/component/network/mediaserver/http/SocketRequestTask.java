/*
 * Serves one accepted connection by wrapping the socket's streams and a new temp-file cleaner in
 * an HttpSession. It runs requests on that session one after another until the socket closes or
 * the session reports it is finished. In every case the session, both streams and the socket are
 * closed afterwards.
 */
package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class SocketRequestTask
  implements Runnable
{
  final ConnectionAcceptor acceptor;
  final Socket socket;
  final InputStream input;

  SocketRequestTask(ConnectionAcceptor acceptor, Socket socket, InputStream input)
  {
    this.acceptor = acceptor;
    this.socket = socket;
    this.input = input;
  }

  public void run()
  {
    OutputStream output = null;
    HttpSession session = null;
    try
    {
      output = this.socket.getOutputStream();
      TempFileCleaner cleaner = this.acceptor.server.cleanerFactory.create();
      session = new HttpSession(this.acceptor.server, cleaner, this.input, output);
      // Looping lets one connection carry several requests in turn.
      while ((!this.socket.isClosed()) && (!session.finished))
        session.execute();
    }
    catch (Exception e)
    {
      Logger.error("NanoHTTPD", "", e);
    }
    finally
    {
      if (session != null)
        session.close();
      NanoHTTPD.safeClose(output);
      NanoHTTPD.safeClose(this.input);
      NanoHTTPD.closeSocket(this.socket);
    }
  }
}
