/*
 * Part of the backend's stand-in server (see WnsServer): albumManage.GetApkLastVersion, which
 * answers both the update check and (task name "DirBlackList") the folder black list.
 */
package server;

import com.qq.taf.jce.JceStruct;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import upp.stGetApkLastVersionReq;
import upp.stGetApkLastVersionRsp;
import upp.stRspComm;

/**
 * The newest version and the black list are the server's configuration: the file
 * release.properties in its data directory (version, url, level, blacklist.version,
 * blacklist.folders), else the defaults below. An update check answers the newest version with
 * its level when the client's version is older, else level 10 (no update); a black list request
 * answers the folders and their version unless the client already has that version.
 */
final class ApkVersionHandler implements CommandHandler {

	static final int LEVEL_NO_UPDATE = 10;
	static final int LEVEL_CAN_UPDATE = 20;

	static Properties config(ServerState state) {
		Properties p = new Properties();
		p.setProperty("version", "1.1.0");
		p.setProperty("url", "http://localhost/albummanage/download");
		p.setProperty("level", String.valueOf(LEVEL_CAN_UPDATE));
		p.setProperty("blacklist.version", "1");
		p.setProperty("blacklist.folders", "sogou/sga/dimcode,sogou/sga/mergetheme,tencent/MicroMsg/emoji,tencent/QQ_Favorite");
		File file = new File(state.dataDir(), "release.properties");
		if (file.exists()) {
			try {
				InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
				p.load(in);
				in.close();
			} catch (IOException e) {
				WnsServer.log("cannot read " + file + ": " + e);
			}
		}
		return p;
	}

	/** Compares dotted versions number by number: "1.0.10" is newer than "1.0.9". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? number(x[i]) : 0, v = i < y.length ? number(y[i]) : 0;
			if (u != v) {
				return u < v ? -1 : 1;
			}
		}
		return 0;
	}

	private static int number(String s) {
		String digits = s.replaceAll("[^0-9].*$", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	@Override
	public JceStruct handle(Call call, ServerState state) throws Failure {
		stGetApkLastVersionReq req = call.body();
		if (req == null) {
			throw new Failure(-1, "no request");
		}
		Properties config = config(state);
		stGetApkLastVersionRsp rsp = new stGetApkLastVersionRsp();
		rsp.rspComm = new stRspComm();
		if ("DirBlackList".equals(req.sbuildTaskName)) {
			String version = config.getProperty("blacklist.version");
			rsp.sLastVer = version;
			rsp.sUrl = version.equals(req.sVer) ? "" : config.getProperty("blacklist.folders");
			return rsp;
		}
		String latest = config.getProperty("version");
		boolean older = req.sVer != null && compareVersions(req.sVer, latest) < 0;
		rsp.iUpdate = (byte) (older ? Integer.parseInt(config.getProperty("level")) : LEVEL_NO_UPDATE);
		rsp.sLastVer = latest;
		rsp.sUrl = older ? config.getProperty("url") : "";
		return rsp;
	}
}
