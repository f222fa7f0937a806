/*
 * Accepts connections on the server's socket in a loop and hands each one, with its input stream,
 * to the server's executor as a SocketRequestTask. An IOException is logged and the loop continues
 * until the server socket is closed.
 */
package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

class ConnectionAcceptor
  implements Runnable
{
  final NanoHTTPD server;

  ConnectionAcceptor(NanoHTTPD server)
  {
    this.server = server;
  }

  public void run()
  {
    do
    {
       //循环处理accept事件
      try
      {
        Socket socket = this.server.serverSocket.accept();
        // Disables Nagle's algorithm so that small response writes go out without delay.
        socket.setTcpNoDelay(true);
        InputStream input = socket.getInputStream();
        if (input == null)
        {
          NanoHTTPD.closeSocket(socket);
        }
        else
        {
          //这里才是处理每一个请求的地方
          this.server.executor.execute(new SocketRequestTask(this, socket, input));
        }
      }
      catch (IOException e)
      {
        Logger.error("NanoHTTPD", "", e);
      }
    }
    while (!this.server.serverSocket.isClosed());
  }
}
