// Stand-in for the upload SDK (com.tencent.upload), written for this project from its callers.
package com.tencent.upload.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadConfig;
import com.tencent.upload.uinterface.IUploadLog;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskType;
import com.tencent.upload.uinterface.data.ImageUploadResult;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfBusiControl;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.crypto.TicketCryptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import FileUpload.UploadFileReq;
import FileUpload.UploadFileRsp;

/**
 * Sends each task's file, one task at a time on its own thread, to the upload server the config
 * names, in slices of the command "upload.UploadFile" (UploadFileReq / UploadFileRsp). Each slice
 * is a packet of the long connection's format, posted over HTTP and encrypted with the task's
 * ticket: the B2 ticket in the header and its session key (b2Gt) as the key, so the server knows
 * whose file it is. A photo of a quality other than 3 (original) goes as a copy no larger than
 * HD_SIDE pixels on its longest side.
 */
public class UploadServiceImpl implements IUploadService {

	private static final String TAG = "UploadService";
	static final String COMMAND = "upload.UploadFile";
	static final int SLICE = 128 * 1024;
	static final int HD_SIDE = 2048;

	/** Error codes of this service: no server set or not reachable, and a file that is gone. */
	public static final int ERR_NETWORK = -1;
	public static final int ERR_FILE_NOT_EXIST = -7;
	/** What a refused ticket is reported as: the account must sign in again. */
	public static final int ERR_TICKET = -1000;

	private volatile boolean initialized;
	private Context context;
	private IUploadConfig config;
	private IUploadLog log;
	private volatile int testServer;
	private volatile boolean background;
	private final AtomicInteger seq = new AtomicInteger();
	/** Tasks queued or running; a task taken out of it stops at its next slice. */
	private final Set<AbstractUploadTask> active = Collections.newSetFromMap(new ConcurrentHashMap<AbstractUploadTask, Boolean>());
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "upload-service");
			t.setDaemon(true);
			return t;
		}
	});

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void init(Context context, IUploadConfig config, IUploadLog log, Object report) {
		this.context = context;
		this.config = config;
		this.log = log;
		initialized = true;
	}

	@Override
	public void prepare(IUploadTaskType type) {
	}

	@Override
	public void setTestServer(int serverType) {
		testServer = serverType;
	}

	@Override
	public void setBackgroundMode(boolean background) {
		this.background = background;
	}

	@Override
	public boolean upload(final AbstractUploadTask task) {
		active.add(task);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (active.contains(task)) {
					send(task);
				}
			}
		});
		return true;
	}

	@Override
	public boolean cancel(AbstractUploadTask task) {
		return task != null && active.remove(task);
	}

	@Override
	public void pauseAllTask() {
		active.clear();
	}

	/** A failure the server or the network reported, with the code the task's callback gets. */
	static final class UploadException extends Exception {
		final int code;

		UploadException(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	void send(AbstractUploadTask task) {
		File copy = null;
		try {
			String server = config == null ? null : config.getServer(testServer);
			if (server == null || server.trim().length() == 0) {
				throw new UploadException(ERR_NETWORK, "no upload server");
			}
			File original = new File(task.uploadFilePath == null ? "" : task.uploadFilePath);
			if (!original.isFile()) {
				throw new UploadException(ERR_FILE_NOT_EXIST, "file not exist " + task.uploadFilePath);
			}
			copy = hdCopy(task, original);
			File file = copy != null ? copy : original;
			if (task.uploadTaskCallback != null) {
				task.uploadTaskCallback.onUploadStateChange(task, 1);
			}
			long total = file.length();
			String session = "";
			long offset = 0;
			UploadFileRsp rsp;
			RandomAccessFile in = new RandomAccessFile(file, "r");
			try {
				do {
					in.seek(offset);
					byte[] slice = new byte[(int) Math.min(SLICE, total - offset)];
					in.readFully(slice);
					UploadFileReq req = offset == 0 ? describe(task, file) : new UploadFileReq();
					req.sSession = session;
					req.iOffset = offset;
					req.vData = slice;
					req.iFileSize = total;
					rsp = post(server, task, req);
					if (!active.contains(task)) {
						debug("upload stopped " + task.uploadFilePath);
						return;
					}
					session = rsp.sSession;
					offset = rsp.iOffset;
					if (task.uploadTaskCallback != null) {
						task.uploadTaskCallback.onUploadProgress(task, total, offset);
					}
				} while (rsp.iFinish == 0);
			} finally {
				in.close();
			}
			active.remove(task);
			debug("uploaded " + task.uploadFilePath + " as " + rsp.sPhotoID);
			if (task.uploadTaskCallback != null) {
				task.uploadTaskCallback.onUploadSucceed(task, new ImageUploadResult(rsp.sAlbumID, rsp.sPhotoID, rsp.sBURL));
			}
		} catch (UploadException e) {
			fail(task, e.code, e.getMessage(), null);
		} catch (IOException e) {
			fail(task, ERR_NETWORK, e.toString(), e);
		} finally {
			if (copy != null) {
				copy.delete();
			}
		}
	}

	private void fail(AbstractUploadTask task, int code, String message, Throwable t) {
		if (!active.remove(task)) {
			return;
		}
		if (log != null) {
			log.e(TAG, "upload " + task.uploadFilePath + " failed: " + code + " " + message, t);
		}
		if (task.uploadTaskCallback != null) {
			task.uploadTaskCallback.onUploadError(task, code, message);
		}
	}

	/** The first slice: the file's data the server keeps. */
	private static UploadFileReq describe(AbstractUploadTask task, File file) {
		UploadFileReq req = new UploadFileReq();
		req.iFileType = task.getUploadTaskType().getProtocolFileType();
		req.iUin = task.iUin;
		req.vLoginData = task.vLoginData;
		req.sRefer = task.sRefer;
		req.vBusiNessData = task.vBusiNessData;
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		req.sFileExt = dot < 0 ? "" : name.substring(dot).toLowerCase();
		if (task instanceof ImageUploadTask) {
			ImageUploadTask image = (ImageUploadTask) task;
			req.iUploadType = image.iUploadType;
			req.iBatchID = image.iBatchID;
			req.stMultiPicInfo = image.mutliPicInfo;
			req.stExtendInfo = image.stExtendInfo;
			req.stPoi = image.uploadPoi;
			req.mapExt = image.mapExt;
			req.iUploadTime = image.iUploadTime;
			req.iSync = image.iSync;
			req.sFileMD5 = image.md5;
		}
		return req;
	}

	/**
	 * For a photo of HD quality whose longest side is over HD_SIDE: a JPEG copy scaled to it, in
	 * the cache folder. Null when the original goes as it is (original quality, a GIF, a video, a
	 * small photo or one that does not decode).
	 */
	private File hdCopy(AbstractUploadTask task, File original) throws IOException {
		if (!(task instanceof ImageUploadTask) || ((ImageUploadTask) task).iUploadType == 3
				|| original.getName().toLowerCase().endsWith(".gif")) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(original.getPath(), bounds);
		int side = Math.max(bounds.outWidth, bounds.outHeight);
		if (side <= HD_SIDE || "image/gif".equals(bounds.outMimeType)) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		while (side / (opts.inSampleSize * 2) >= HD_SIDE) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), opts);
		if (bitmap == null) {
			return null;
		}
		float scale = (float) HD_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			bitmap.recycle();
			bitmap = scaled;
		}
		File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
		File copy = new File(dir, "upload-" + task.flowId + ".jpg");
		OutputStream out = new FileOutputStream(copy);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
		debug("HD copy of " + original + ": " + original.length() + " -> " + copy.length() + " bytes");
		return copy;
	}

	// ------------------------------------------------------------------ one packet

	private UploadFileRsp post(String server, AbstractUploadTask task, UploadFileReq req) throws IOException, UploadException {
		UniAttribute attr = new UniAttribute();
		attr.setEncodeName("utf-8");
		attr.put("UploadFile", req);
		QmfUpstream up = new QmfUpstream();
		up.Seq = seq.incrementAndGet();
		up.ServiceCmd = COMMAND;
		up.BusiBuff = attr.encode();
		up.Extra = new UniAttribute().encode();
		boolean signed = task.vLoginKey != null && task.vLoginKey.length > 0 && task.b2Gt != null;
		byte[] plain = jce(up);
		byte[] b2 = signed ? task.vLoginKey : new byte[0];
		byte[] body = signed ? new TicketCryptor((byte) 1, task.b2Gt).encrypt(plain) : plain;
		ByteBuffer packet = ByteBuffer.allocate(36 + b2.length + body.length);
		packet.put(new byte[] { 'w', 'n', 's', 0 }).putInt(packet.capacity()).put((byte) 3).put((byte) (signed ? 1 : 2))
				.putInt(0).putInt(0x10002).putLong(task.iUin).putShort((short) b2.length).put(b2)
				.putInt(0).putInt(up.Seq).put(body);

		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.trim() + "/").openConnection();
		byte[] answer;
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setFixedLengthStreamingMode(packet.capacity());
			OutputStream out = conn.getOutputStream();
			out.write(packet.array());
			out.close();
			if (conn.getResponseCode() != 200) {
				throw new IOException("http " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			answer = buf.toByteArray();
		} finally {
			conn.disconnect();
		}

		ByteBuffer a = ByteBuffer.wrap(answer);
		if (answer.length < 36 || a.getInt() != 0x776e7300) {
			throw new IOException("not an answer packet");
		}
		int encType = answer[9];
		a.position(26);
		a.position(28 + (a.getShort() & 0xffff) + 8);
		byte[] rest = new byte[a.remaining()];
		a.get(rest);
		byte[] down = encType == 1 && signed ? new TicketCryptor((byte) 1, task.b2Gt).decrypt(rest) : rest;
		if (down == null) {
			throw new IOException("answer does not decrypt");
		}
		QmfDownstream rsp = new QmfDownstream();
		rsp.readFrom(stream(down));
		if (rsp.WnsCode != 0) {
			boolean ticket = rsp.WnsCode >= 1900 && rsp.WnsCode < 2000;
			throw new UploadException(ticket ? ERR_TICKET : rsp.WnsCode, rsp.WnsErrorMsg);
		}
		if (rsp.BizCode != 0) {
			throw new UploadException(rsp.BizCode, rsp.WnsErrorMsg);
		}
		byte[] busi = rsp.BusiBuff;
		UniAttribute extra = new UniAttribute();
		extra.setEncodeName("UTF-8");
		if (rsp.Extra != null && rsp.Extra.length > 0) {
			extra.decode(rsp.Extra);
		}
		QmfBusiControl ctl = extra.get("busiCompCtl");
		if (ctl != null && ctl.compFlag == 1) {
			busi = CompressionFactory.create(CompressionFactory.METHOD.ZIP).decompress(busi);
		}
		UniAttribute result = new UniAttribute();
		result.setEncodeName("utf-8");
		result.decode(busi);
		UploadFileRsp fileRsp = result.get("UploadFile");
		if (fileRsp == null) {
			throw new IOException("answer without UploadFile");
		}
		return fileRsp;
	}

	private static byte[] jce(JceStruct struct) {
		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding("UTF-8");
		struct.writeTo(os);
		return os.toByteArray();
	}

	private static JceInputStream stream(byte[] data) {
		JceInputStream is = new JceInputStream(data);
		is.setServerEncoding("UTF-8");
		return is;
	}

	private void debug(String msg) {
		if (log != null) {
			log.d(TAG, msg);
		}
	}
}
