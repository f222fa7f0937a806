/*
 * Part of the backend's stand-in server (see WnsServer): the cloud albums' store.
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * What each account backed up: its photos (with the video of a video's cover) and the names of
 * its events. An event is the group a photo was taken in (the time the client sends with it); its
 * name is the one the client sent first or the one it was renamed to. Files are kept under
 * dataDir/cloud/uin/ and served over HTTP, at http://127.0.0.1:port/albummanage/uin/photo/size
 * (size 1: the photo's video), by a small file server of this store's own.
 */
final class CloudStore {

	/** At most this many photos (and of them, videos) per account; more is refused with -2000. */
	static final int PHOTO_LIMIT = 10000;
	static final int MOVIE_LIMIT = 100;

	/** A backed-up photo. Times are in seconds. */
	static final class Photo {
		String id;
		/** MD5 of the file on the device, and of what the server holds (differs for an HD copy). */
		String md5;
		String realMd5;
		long eventTime;
		long takenTime;
		long backupTime;
		/** 1 jpg, 2 gif, 3 png, 4 bmp. */
		int photoType;
		int quality;
		File file;
		/** What the client sent with it (event, video data ...), plus what the server adds. */
		Map<String, String> ext = new HashMap<String, String>();
		String poiX = "";
		String poiY = "";
		String address = "";
		File video;
		String videoExt = "";
	}

	/** A file being received in slices. */
	static final class Upload {
		final long uin;
		final FileUpload.UploadFileReq first;
		final File part;
		long received;

		Upload(long uin, FileUpload.UploadFileReq first, File part) {
			this.uin = uin;
			this.first = first;
			this.part = part;
		}
	}

	static final class Account {
		final Map<String, Photo> photos = new LinkedHashMap<String, Photo>();
		final Map<Long, String> eventNames = new HashMap<Long, String>();
	}

	private final File dir;
	private final Map<Long, Account> accounts = new HashMap<Long, Account>();
	private final Map<String, Upload> uploads = new HashMap<String, Upload>();
	private final ServerSocket http;
	private long nextId = 1;

	CloudStore(File dataDir) {
		dir = new File(dataDir, "cloud");
		dir.mkdirs();
		try {
			http = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new IllegalStateException("no port for the file server", e);
		}
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				serve();
			}
		}, "cloud-files");
		t.setDaemon(true);
		t.start();
	}

	/** The store of the server, made (and its file server started) on first use. */
	static CloudStore of(ServerState state) {
		final File dataDir = state.dataDir();
		return state.part("cloud", new ServerState.Factory<CloudStore>() {
			@Override
			public CloudStore create() {
				return new CloudStore(dataDir);
			}
		});
	}

	synchronized Account account(long uin) {
		Account a = accounts.get(uin);
		if (a == null) {
			a = new Account();
			accounts.put(uin, a);
		}
		return a;
	}

	/** The photo's URL without its size: append 0 (original), 200 (thumbnail) ... */
	String baseUrl(long uin, Photo p) {
		return "http://127.0.0.1:" + http.getLocalPort() + "/albummanage/" + uin + "/" + p.id + "/";
	}

	String videoUrl(long uin, Photo p) {
		return baseUrl(uin, p) + "1?" + p.videoExt;
	}

	/** The account's photos of an event, newest taken first. */
	synchronized List<Photo> photosOf(long uin, long eventTime) {
		List<Photo> list = new ArrayList<Photo>();
		for (Photo p : account(uin).photos.values()) {
			if (p.eventTime == eventTime) {
				list.add(p);
			}
		}
		java.util.Collections.sort(list, new java.util.Comparator<Photo>() {
			@Override
			public int compare(Photo a, Photo b) {
				return a.takenTime != b.takenTime ? (a.takenTime > b.takenTime ? -1 : 1) : a.id.compareTo(b.id);
			}
		});
		return list;
	}

	/** The account's event times, newest first. */
	synchronized List<Long> eventTimes(long uin) {
		TreeSet<Long> times = new TreeSet<Long>(java.util.Collections.<Long>reverseOrder());
		for (Photo p : account(uin).photos.values()) {
			times.add(p.eventTime);
		}
		return new ArrayList<Long>(times);
	}

	synchronized String eventName(long uin, long eventTime) {
		String name = account(uin).eventNames.get(eventTime);
		return name == null ? "" : name;
	}

	/** Names the event unless it has a name already (or force). */
	synchronized void nameEvent(long uin, long eventTime, String name, boolean force) {
		Map<Long, String> names = account(uin).eventNames;
		String old = names.get(eventTime);
		if (name != null && (force || old == null || old.length() == 0)) {
			names.put(eventTime, name);
		}
	}

	/** The photo of the account whose original (or video) has this MD5, or null. */
	synchronized Photo byMd5(long uin, String md5) {
		if (md5 == null || md5.length() == 0) {
			return null;
		}
		for (Photo p : account(uin).photos.values()) {
			if (md5.equals(p.md5) || md5.equals(p.ext.get("video_md5"))) {
				return p;
			}
		}
		return null;
	}

	synchronized int videoCount(long uin) {
		int n = 0;
		for (Photo p : account(uin).photos.values()) {
			if ("1".equals(p.ext.get("video"))) {
				n++;
			}
		}
		return n;
	}

	synchronized boolean delete(long uin, String photoId) {
		Photo p = account(uin).photos.remove(photoId);
		if (p == null) {
			return false;
		}
		p.file.delete();
		if (p.video != null) {
			p.video.delete();
		}
		return true;
	}

	// ------------------------------------------------------------------ uploads

	synchronized Upload upload(String session) {
		return uploads.get(session);
	}

	synchronized String beginUpload(long uin, FileUpload.UploadFileReq first) throws IOException {
		String session = "s" + (nextId++) + "-" + Long.toHexString(System.nanoTime());
		File userDir = new File(dir, String.valueOf(uin));
		userDir.mkdirs();
		uploads.put(session, new Upload(uin, first, new File(userDir, session + ".part")));
		return session;
	}

	/** Appends a slice at offset; false when the offset is not where the file stands. */
	synchronized boolean append(Upload upload, long offset, byte[] data) throws IOException {
		if (offset != upload.received) {
			return false;
		}
		RandomAccessFile out = new RandomAccessFile(upload.part, "rw");
		try {
			out.seek(offset);
			if (data != null) {
				out.write(data);
				upload.received += data.length;
			}
		} finally {
			out.close();
		}
		return true;
	}

	/** Moves a whole upload's file to its place as a new photo of the account. */
	synchronized Photo addPhoto(Upload upload, String ext) throws IOException {
		uploads.values().remove(upload);
		Photo p = new Photo();
		p.id = "p" + (nextId++);
		p.file = new File(upload.part.getParentFile(), p.id + ext);
		if (!upload.part.renameTo(p.file)) {
			throw new IOException("cannot keep " + p.file);
		}
		p.realMd5 = md5(p.file);
		account(upload.uin).photos.put(p.id, p);
		return p;
	}

	/** Keeps a whole upload's file as the video of photo p. */
	synchronized void addVideo(Upload upload, Photo p, String ext) throws IOException {
		uploads.values().remove(upload);
		File video = new File(upload.part.getParentFile(), p.id + "-video" + ext);
		if (!upload.part.renameTo(video)) {
			throw new IOException("cannot keep " + video);
		}
		p.video = video;
		p.videoExt = ext;
	}

	static String md5(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				digest.update(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return ServerState.hex(digest.digest());
	}

	// ------------------------------------------------------------------ the file server

	private void serve() {
		while (true) {
			final Socket socket;
			try {
				socket = http.accept();
			} catch (IOException e) {
				return;
			}
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						answer(socket);
					} catch (IOException e) {
						WnsServer.log("file request broke: " + e);
					} finally {
						try {
							socket.close();
						} catch (IOException ignored) {
						}
					}
				}
			}, "cloud-file");
			t.setDaemon(true);
			t.start();
		}
	}

	/** GET /albummanage/uin/photo/size: the photo's file (its video for size 1), from a Range on. */
	private void answer(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
		String request = in.readLine();
		long from = 0;
		String line;
		while ((line = in.readLine()) != null && line.length() > 0) {
			String lower = line.toLowerCase();
			if (lower.startsWith("range:") && lower.contains("bytes=")) {
				String spec = lower.substring(lower.indexOf("bytes=") + 6).trim();
				from = Long.parseLong(spec.substring(0, spec.indexOf('-')).trim());
			}
		}
		OutputStream out = socket.getOutputStream();
		String[] parts = request == null ? new String[0] : request.split(" ");
		File file = null;
		String ext = "";
		if (parts.length >= 2 && parts[0].equals("GET")) {
			String path = parts[1];
			int query = path.indexOf('?');
			String[] seg = (query < 0 ? path : path.substring(0, query)).split("/");
			if (seg.length == 5 && seg[1].equals("albummanage")) {
				synchronized (this) {
					Account account = accounts.get(Long.parseLong(seg[2]));
					Photo p = account == null ? null : account.photos.get(seg[3]);
					if (p != null) {
						boolean video = seg[4].equals("1") && p.video != null;
						file = video ? p.video : p.file;
						ext = video ? p.videoExt : p.file.getName().substring(p.file.getName().lastIndexOf('.'));
					}
				}
			}
		}
		if (file == null || !file.isFile()) {
			out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("US-ASCII"));
			out.flush();
			return;
		}
		long length = file.length();
		if (from >= length) {
			from = 0;
		}
		String status = from > 0 ? "206 Partial Content" : "200 OK";
		String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + contentType(ext) + "\r\nContent-Length: " + (length - from)
				+ (from > 0 ? "\r\nContent-Range: bytes " + from + "-" + (length - 1) + "/" + length : "")
				+ "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes("US-ASCII"));
		RandomAccessFile data = new RandomAccessFile(file, "r");
		try {
			data.seek(from);
			byte[] buf = new byte[8192];
			int n;
			while ((n = data.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			data.close();
		}
		out.flush();
	}

	static String contentType(String ext) {
		if (ext.equals(".png")) {
			return "image/png";
		} else if (ext.equals(".gif")) {
			return "image/gif";
		} else if (ext.equals(".bmp")) {
			return "image/bmp";
		} else if (ext.equals(".mp4") || ext.equals(".3gp") || ext.equals(".mov")) {
			return "video/" + ext.substring(1);
		}
		return "image/jpeg";
	}
}
