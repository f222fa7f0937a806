/*
 * Keeps the client's binding to the WnsMain service and the work around it. startService starts
 * and binds the component. onServiceConnected wraps the binder, registers the Client and the
 * notifier's Messenger to get a session id, and wakes the threads blocked in getService on
 * bindLock. The notifier thread turns service messages into report or observer calls, the invoker
 * runs property writes, and the timeout monitor holds request timeouts and restarts. Pending
 * RemoteCallTask2 objects sit in one set that logout and restart drain, and a disconnect triggers
 * a restart only after a user start and below a count of three.
 */
package com.tencent.wns.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tencent.base.AppContext;
import com.tencent.base.os.WorkerThread;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.ipc.AccountArgs;
import com.tencent.wns.ipc.AuthCallback;
import com.tencent.wns.ipc.AuthRequest;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.LoginCallback;
import com.tencent.wns.ipc.LogoutCallback;
import com.tencent.wns.ipc.ResultHandler;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.UinAccountArgs;
import com.tencent.wns.ipc.WnsServiceStub;
import com.tencent.wns.report.ReportManager;
import com.tencent.wns.ticket.TicketManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Set;

public class WnsServiceHost extends Observable implements ServiceConnection {

  /**
   * Why a start or stop happened; toString gives the label that appears in the START and STOP
   * logs, and only UserCall changes userCalled or unbinds.
   */
  enum Reason {
    UserCall("用户调用"),
    Restart("断开后重连"),
    Disconnect("服务主动断开"),
    ClientError("发生错误断开"),
    RemoteDead("服务挂了"),
    SystemFatal("服务启动失败");

    private String reason;

    Reason(String reason) {
      this.reason = reason;
    }

    @Override
    public String toString() {
      return reason;
    }
  }

  private Client client;
  /**
   * Null whenever no usable binding exists; volatile because getService and isConnected read it
   * without the host lock.
   */
  private volatile IWnsService service;
  private int startFlag;
  /**
   * Integer.MIN_VALUE means no session, and a sendBundle answer of that value is treated as
   * failure.
   */
  private volatile int sessionId = Integer.MIN_VALUE;
  /**
   * True from a successful bindService until onServiceConnected or stopService; while it is set,
   * startService binds nothing new and just returns true.
   */
  private volatile boolean connecting = false;
  /**
   * getService threads wait on this monitor; onServiceConnected notifies all of them on every
   * connect attempt.
   */
  private volatile Object bindLock = new Object();
  /**
   * Set by a UserCall start and cleared by a UserCall stop; a disconnect schedules RestartTask
   * only while it is set.
   */
  private volatile boolean userCalled = false;
  private Handler.Callback notifyCallback = new NotifyCallback(this);
  private Handler.Callback invokeCallback = new InvokeCallback(this);
  private Handler.Callback timeoutCallback = new TimeoutCallback(this);

  /**
   * Raised on each disconnect and never lowered in this class. RestartTask restarts only below 3,
   * so the first and second disconnects restart and the third does not.
   */
  volatile int disconnectCount = 0;
  private String debugServer = null;
  protected Boolean background = null;
  private WorkerThread notifier;
  private WorkerThread invoker;
  private WorkerThread timeoutMonitor;
  private HashSet pendingTasks;

  public WnsServiceHost(Client client) {
    this.setClient(client);
    this.notifier = new WorkerThread("Wns.Event.Notifier", true, 10, this.notifyCallback);
    this.invoker = new WorkerThread("Wns.Service.Invoker", true, 0, this.invokeCallback);
    this.timeoutMonitor = new WorkerThread("Wns.Timeout.Monitor", true, 0, this.timeoutCallback);
    this.pendingTasks = new HashSet();
  }

  // Re-declared so the callbacks in this package can mark the host as changed
  @Override
  protected void setChanged() {
    super.setChanged();
  }

  /**
   * Message 12 goes to ReportManager with arg1 and is consumed; any other what returns false, so
   * NotifyCallback passes it to the observers.
   */
  protected boolean dispatchMessage(Message msg) {
    if (msg.what == 12) {
      ReportManager.getInstance().handleNotify(msg.arg1);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Starting the component as well as binding it keeps the service running after this client
   * unbinds, until it is stopped; startFlag rides along as an extra.
   */
  private void prepareService() {
    Intent serviceIntent = new Intent();
    WnsLogger.verbose("WnsClient", "Service Prepared Flag = " + serviceIntent.getFlags());
    serviceIntent.putExtra("onStartCommandReturn", this.startFlag);
    serviceIntent.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
    ComponentName serviceName = AppContext.startService(serviceIntent);
    WnsLogger.verbose("WnsClient", "Service Prepared as <" + serviceName + "> with flag = " + serviceIntent.getFlags());
    WnsLogger.info("WnsClient", "Service prepared by startService(), and componentName is " + serviceName);
  }

  /**
   * Returns true when a bind is in flight or was just issued, not when the service is connected. A
   * failed bindService is retried once after 100 ms. If that also fails, the state is cleared,
   * RebindFallback runs 200 ms later on the main thread so that waiters still get a connect
   * callback, and false is returned.
   */
  boolean startService(Reason reason) {
    synchronized (this) {
      boolean binded = true;
      WnsLogger.warn("WnsClient", "Service START for " + reason);
      if (Reason.UserCall.equals(reason)) {
        this.userCalled = true;
      }
      if (!this.connecting) {
        this.prepareService();
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
        binded = AppContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        if (!binded) {
          WnsLogger.info("WnsClient", "bindService() first time failed!!");
          try {
            Thread.sleep(100L);
          } catch (InterruptedException e) {
          }
          binded = AppContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
          if (!binded) {
            WnsLogger.info("WnsClient", "bindService() second time failed too!!");
            this.stopService(Reason.SystemFatal);
            (new Handler(AppContext.getMainLooper())).postDelayed(new RebindFallback(this), 200L);
            return binded;
          }
        }
        WnsLogger.info("WnsClient", "bindService() success!!");
        if (binded) {
          this.connecting = true;
        }
      } else {
        WnsLogger.warn("WnsClient", "I\'m Connecting now, Take it Easy, Man?");
      }

      return binded;
    }
  }

  /**
   * Also called by RebindFallback with a null binder. Any exception while wrapping the binder or
   * registering stops the service with ClientError, which leaves service null. Either way bindLock
   * is notified last, so getService wakes and checks service again.
   */
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    synchronized (this) {
      try {
        WnsLogger.error("WnsClient", "onServiceConnected");
        if (this.connecting) {
          this.connecting = false;
        } else {
          WnsLogger.error("WnsClient", "Ghost\'s Call? Nobody binds service but Callback here. WTF!!!");
        }

        this.service = WnsServiceStub.asInterface(binder);
        if (!this.service.isLiveBinder()) {
          this.stopService(Reason.ClientError);
        }

        Bundle params = new Bundle();
        params.putParcelable("ipc.client.info", this.getClient());
        params.putParcelable("ipc.client.notifier", this.notifier.getMessenger());
        // The debug server and background flag are resent only after this registration returns a
        // real session id.
        this.sessionId = this.service.sendBundle(params);
        if (this.sessionId == Integer.MIN_VALUE) {
          this.stopService(Reason.ClientError);
        } else {
          if (this.debugServer != null) {
            WnsLogger.info("WnsClient", "Set Debug Server => " + this.debugServer);
            this.service.putConfig("wns.debug.ip", this.debugServer);
          }

          if (this.background != null) {
            WnsLogger.info("WnsClient", "Set background => " + this.background);
            this.setRemoteProperty("idle.timespan", String.valueOf(this.background));
          }
        }
      } catch (Exception e) {
        this.stopService(Reason.ClientError);
      }

      if (this.service != null) {
        WnsLogger.error("WnsClient", "onServiceConnected got a binder");
      }

      synchronized (this.bindLock) {
        this.bindLock.notifyAll();
      }

    }
  }

  /**
   * Every reason clears connecting and service; only UserCall also unbinds, stops the component
   * and clears userCalled. Exceptions are swallowed, so service is still cleared.
   */
  void stopService(Reason reason) {
    synchronized (this) {
      try {
        WnsLogger.warn("WnsClient", "Service STOP for " + reason);
        this.connecting = false;
        if (Reason.UserCall.equals(reason)) {
          this.userCalled = false;
          AppContext.unbindService(this);
          Intent intent = new Intent();
          intent.setComponent(new ComponentName(AppContext.getContext(), "com.tencent.wns.service.WnsMain"));
          AppContext.stopService(intent);
        }
      } catch (Exception e) {
      }

      this.service = null;
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    synchronized (this) {
      ++this.disconnectCount;
      this.stopService(Reason.Disconnect);
      if (this.userCalled) {
        // Posting at the front makes the restart run before any queued request timeouts on that
        // thread.
        this.timeoutMonitor.getHandler().postAtFrontOfQueue(new RestartTask(this));
      }

    }
  }

  public boolean isConnected() {
    return this.service != null;
  }

  /** Blocks until the remote service is bound, restarting it while it is missing. */
  public IWnsService getService() {
    // Each round starts or joins a bind: a true result waits up to 20 s on bindLock, false sleeps
    // 1 s and an exception sleeps 5 s, then service is checked again. The binding callback arrives
    // on the main thread, so waiting there would keep it from ever setting service.
    if (service == null) {
      while (this.service == null) {
        try {
          if (this.startService(Reason.Restart)) {
            synchronized (this.bindLock) {
              try {
                this.bindLock.wait(20000L);
              } catch (InterruptedException ignored) {
              }
            }
            continue;
          }
          // avoid freezing the thread CPU usage
          SystemClock.sleep(1000L);
        } catch (Exception e) {
          WnsLogger.error("WnsClient", "startService(Reason.Restart) exception  :" + e.getMessage());
          SystemClock.sleep(5000L);
        }
      }

      return this.service;
    } else {
      return service;
    }
  }

  protected void postRunnable(Runnable r) {
    this.invoker.getHandler().post(r);
  }

  void scheduleTask(RemoteCallTask2 task) {
    // A timeout above 1 ms posts the task itself, with itself as token, to fire at now plus the
    // timeout; with a timeout of 0 or 1 the task is tracked but never timed out.
    if (task.getTimeout() > 1L) {
      this.timeoutMonitor.getHandler().postAtTime(task, task, SystemClock.uptimeMillis() + task.getTimeout());
    }

    synchronized (this.pendingTasks) {
      this.pendingTasks.add(task);
    }
  }

  void cancelTask(RemoteCallTask2 task) {
    synchronized (this.pendingTasks) {
      this.timeoutMonitor.getHandler().removeCallbacks(task, task);
      this.pendingTasks.remove(task);
    }
  }

  private void cancelPendingTasks() {
    Set tasks;
    synchronized (this.pendingTasks) {
      // The set is copied and cleared under the lock. Then each task runs outside the lock, right
      // away, just as its timeout would have run it.
      tasks = new HashSet(this.pendingTasks);
      this.pendingTasks.clear();
    }

    if (tasks != null) {
      for (RemoteCallTask2 task : (Set<RemoteCallTask2>) tasks) {
        this.timeoutMonitor.getHandler().removeCallbacks(task, task);
        task.run();
      }
    }

  }

  /**
   * Takes out only the tasks whose isSending() is true and runs them now; tasks not yet sending
   * stay for the next binding. RestartTask calls this before restarting.
   */
  final void flushExpiredTasks() {
    Set tasks;
    synchronized (this.pendingTasks) {
      tasks = new HashSet();
      Iterator iter = this.pendingTasks.iterator();

      while (iter.hasNext()) {
        RemoteCallTask2 t = (RemoteCallTask2) iter.next();
        if (t.isSending()) {
          tasks.add(t);
          iter.remove();
        }
      }
    }

    if (tasks != null) {
      for (RemoteCallTask2 task : (Set<RemoteCallTask2>) tasks) {
        this.timeoutMonitor.getHandler().removeCallbacks(task, task);
        task.run();
      }
    }

  }

  /**
   * Each send builds a RemoteCallTask2 with a call type (1, 4, 5, 9 or 6) and executes it at once.
   */
  public void sendRequest(AuthRequest request, AuthCallback callback) {
    (new RemoteCallTask2(this, 1, request, callback)).execute();
  }

  public void sendRequest(AccountArgs args, LoginCallback callback) {
    (new RemoteCallTask2(this, 4, args, callback)).execute();
  }

  /**
   * Transfers get 90 s on top of the request's own timeout: a 10000 ms request times out after
   * 100000 ms.
   */
  public void sendTransfer(TransferArgs args, ResultHandler callback) {
    (new RemoteCallTask2(this, 5, args, callback, 90000L + args.getTimeout())).execute();
  }

  public void sendAnonymousTransfer(TransferArgs args, ResultHandler callback) {
    (new RemoteCallTask2(this, 9, args, callback, 90000L + args.getTimeout())).execute();
  }

  public void sendLogoutRequest(UinAccountArgs args, LogoutCallback callback) {
    WnsLogger.warn("WnsClient", "Clear All Pendin\' Request For LOGOUT");
    // Every pending request is run out before the logout is sent, so none is left waiting across
    // it.
    this.cancelPendingTasks();
    long timeout = 15000L;
    if (args.getTellServer()) {
      timeout = 20000L;
    }

    (new RemoteCallTask2(this, 6, args, callback, timeout)).execute();
  }

  /**
   * Uses the service only when already bound, so it never blocks to bind. A fetched A2 ticket is
   * cached with TicketManager; when unbound or when the call fails, the cached one is returned.
   */
  public A2Ticket getA2Ticket(String uid) {
    if (this.isConnected()) {
      try {
        A2Ticket ticket = this.service.getA2Ticket(uid);
        TicketManager.saveA2Ticket(uid, ticket);
        return ticket;
      } catch (RemoteException ignored) {
      }
    }

    return TicketManager.getA2Ticket(uid);
  }

  /**
   * The remote B2 ticket is not cached, and appid is used only for the local lookup.
   */
  public B2Ticket getB2Ticket(long uin, int appid) {
    if (this.isConnected()) {
      try {
        return this.service.getB2Ticket(uin);
      } catch (RemoteException ignored) {
      }
    }

    return TicketManager.getB2Ticket(uin, appid);
  }

  public B2Ticket getB2TicketByUid(String uid, int appid) {
    B2Ticket b2 = null;
    try {
      b2 = this.getB2Ticket(Long.parseLong(uid), appid);
    } catch (NumberFormatException e) {
      WnsLogger.error("WnsClient", "getB2Ticket with invalid uid", e);
    }

    return b2;
  }

  public void setRemoteProperty(String key, String value) {
    // Queued on the invoker; the task's getService call waits there until a binding exists.
    this.postRunnable(new PropertySetTask(this, key, value));
  }

  public Client getClient() {
    return this.client;
  }

  public void setClient(Client client) {
    this.client = client;
  }

  public void setDebugServer(String ip) {
    this.debugServer = ip;
  }

  public String getDebugServer() {
    return this.debugServer;
  }
}
