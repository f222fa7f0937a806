/*
 * Runs the encrypted album. A user password is hashed with the device id and used as a DES key to
 * wrap an RSA private key on disk. Each photo, thumbnail and preview is DES-encrypted with its own
 * random key, and that key's text is RSA-encrypted with the public key into a sibling ".key" file.
 * The static publicKey and privateKey fields are shared state: setPassword generates them, and
 * encryptRsa and decryptRsa load them on demand from pub.key and pri.key. verifyPassword unwraps
 * pri.key only briefly. Restore helpers decrypt a file back to a chosen path, rewrite EXIF and
 * drop the encrypted files and the database record.
 */
package com.tencent.albummanage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.android.gallery3d.common.Utils;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.business.album.EncryptAlbumHelper;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.EncryptProvider;
import com.tencent.albummanage.model.entity.EncryptPhoto.PhotoInfo;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.ttpic.util.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Digest做散列运算的工具类<br>
 * 项目log标志：DigestUtil<br>
 */
public class DigestUtil {

	/**
	 * Both fields start null and are set by generateRsaKeyPair or loadKey. encryptRsa and
	 * decryptRsa load them from the album directory only while they are still null.
	 */
	private static RSAPublicKey publicKey;
	private static RSAPrivateKey privateKey;

	private static int shortKeyBits = 128;

	// 公钥的长度（字节）
	private static int rsaKeyBytes = 256;
	
    /**
     * The first entry is the version that new wrapped keys are written under. The order also sets
     * the lookup order: with {4, 6}, getEncryptedKeyPath gives "enpri_4.key" and
     * getEncryptedKeyPaths lists enpri_4, enpri_6 and then the unversioned enpri.key.
     */
    private static int[] keyVersions = new int[]{4, 6};
	
	/**
	 * Lookup table for toHex, indexed by a nibble value from 0 to 15.
	 */
	private static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Every DES/CBC cipher in this class, for encryption and decryption alike, uses this same
	 * array as its IV. A file therefore decrypts only with this array.
	 */
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
	
	/**
	 * Chooses the stream in encryptFileByDES. When true it uses the JCE CipherInputStream; when
	 * false it uses BufferedCipherInputStream with a 1024-byte buffer.
	 */
	private static boolean useStandardCipherStream = true;
	
	/**
	 * 
	 * @Title: generateRsaKeyPair
	 * @Description: 生成一对RSA密钥
	 */
	private static void generateRsaKeyPair() {
		try {
			// The modulus is rsaKeyBytes*8 bits, which is 2048 here. encryptRsa output is then 256
			// bytes per call.
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			// 初始化秘钥长度：rsaKeyBytes*8位
			generator.initialize(rsaKeyBytes*8);
			KeyPair pair = generator.generateKeyPair();
			
			// Replaces both shared keys, so any key loaded earlier is discarded.
			publicKey = (RSAPublicKey) pair.getPublic();
			privateKey = (RSAPrivateKey) pair.getPrivate();		
		} catch (NoSuchAlgorithmException e) {
			// If RSA is unavailable, both fields keep whatever they held before.
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * @Title: savePublicKey
	 * @Description: 保存公钥
	 * @param file
	 */
	public static boolean savePublicKey(File file) {		
		return writeKey(publicKey, file);
	}
	
	/**
	 * 
	 * @Title: savePrivateKey
	 * @Description: 保存私钥
	 * @param file
	 */
	public static boolean savePrivateKey(File file){
		return writeKey(privateKey, file);
	}
	
	/**
	 * Writes key.getEncoded() as raw bytes: X.509 for a public key and PKCS#8 for a private key,
	 * the formats loadKey expects. Returns false only when an IOException occurs.
	 */
	private static boolean writeKey(Key key, File file) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		boolean result = true;
		try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(key.getEncoded());
			bos.flush();
		} catch (IOException e) {
			result = false;
		} finally {
			// bos was already flushed, so closing fos before bos loses no data.
			Utils.closeSilently(fos);
			Utils.closeSilently(bos);
		}
		return result;
	}

	/**
	 * 
	 * @Title: loadPublicKey
	 * @Description: 加载公钥
	 * @param f
	 */
	public static void loadPublicKey(File f) {
		loadKey(f, 0);
	}
	
	/**
	 * 
	 * @Title: loadPrivateKey
	 * @Description: 加载私钥
	 * @param f
	 */
	public static void loadPrivateKey(File f){
		loadKey(f, 1);
	}

	/**
	 * 
	 * @Title: loadKey
	 * @Description: 加载密钥
	 * @param f
	 * @param keyType
	 */
	private static void loadKey(File f, int keyType) {
		// A keyType of 0 parses the file as an X.509 public key; any other value parses it as a
		// PKCS#8 private key. The whole file is read with one read sized by available(). On any
		// error the stack trace is printed and the target field is left unchanged.
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(f);
			bis = new BufferedInputStream(fis);
			int length = bis.available();
			byte[] b = new byte[length];
			bis.read(b, 0, length);

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			if (keyType == 0) {
				publicKey = (RSAPublicKey) keyFactory
						.generatePublic(new X509EncodedKeySpec(b));
			} else {
				privateKey = (RSAPrivateKey) keyFactory
						.generatePrivate(new PKCS8EncodedKeySpec(b));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} finally {
			Utils.closeSilently(bis);
			Utils.closeSilently(fis);
		}
	}

	/**
	 * 
	 * @Title: encryptRsa
	 * @Description: RSA加密
	 * @param plainData
	 * @return
	 */
	protected static byte[] encryptRsa(byte[] plainData) {
		// Returns null when any cipher exception occurs. When publicKey is still null it first
		// loads pub.key from the album directory.
		byte[] encryptData = null;
		try {
			if(publicKey == null) {
				String publicKeyPath = EncryptAlbumHelper.createEncryptAlbum() + "/pub.key";
				DigestUtil.loadPublicKey(new File(publicKeyPath));
			}
			Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			encryptData = cipher.doFinal(plainData);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return encryptData;
	}

	/**
	 * 
	 * @Title: decryptRsa
	 * @Description: RSA解密
	 * @param encryptData
	 * @return
	 */
	protected static byte[] decryptRsa(byte[] encryptData) {
		// Mirrors encryptRsa using the private key and pri.key. This is why verifyPassword can
		// make decryption work by writing pri.key and clearing the field first.
		byte[] decryptData = null;
		try {
			Cipher cipher = Cipher.getInstance("RSA");
			
			if(privateKey == null) {
				String privateKeyPath = EncryptAlbumHelper.createEncryptAlbum() + "/pri.key";
				DigestUtil.loadPrivateKey(new File(privateKeyPath));
			}
			
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			decryptData = cipher.doFinal(encryptData);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return decryptData;
	}

	/**
	 * 
	 * @Title: encryptFileByDES
	 * @Description: DES加密文件
	 * @param filePath
	 * @param destPath
	 * @param password
	 */
	public static void encryptFileByDES(String filePath, String destPath,
			String password) {
		// DESKeySpec uses the first 8 bytes of the UTF-8 password as the key and fails on fewer
		// than 8 bytes. Both callers pass at least 32 characters. Errors are only logged, so the
		// caller cannot tell success from failure; the destination may be missing or short.
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		CipherInputStream cipherIn = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			DESKeySpec kspc = new DESKeySpec(password.getBytes("UTF-8"));
			SecretKeyFactory sf = SecretKeyFactory.getInstance("DES");
			SecretKey Key = sf.generateSecret(kspc);
			IvParameterSpec param = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, Key, param);
			fis = new FileInputStream(filePath);
			in = new BufferedInputStream(fis);
			fos = new FileOutputStream(destPath);
			out = new BufferedOutputStream(fos);
			byte[] block = new byte[1024];

			if (!useStandardCipherStream) {
				cipherIn = new BufferedCipherInputStream(in, cipher, 1024);
				int r;
				while ((r = cipherIn.read(block)) > 0) {
					out.write(block, 0, r);
				}
			} else {
				cipherIn = new CipherInputStream(in, cipher);
				// CipherInputStream adds the final padded block when the input ends and then
				// returns -1, which ends the loop.
				for (int r; (r = cipherIn.read(block)) > 0;) {
					out.write(block, 0, r);
				}
			}

			// flush
			out.flush();
			Logger.d("DigestUtil", "encryptFileByDES success destpath="
					+ destPath);
		} catch (Exception e) {
			Logger.d("DigestUtil", "encryptFileByDES error" + e.getMessage());
		} finally {
			Utils.closeSilently(fis);
			Utils.closeSilently(out);
			Utils.closeSilently(fos);
			Utils.closeSilently(in);
			Utils.closeSilently(cipherIn);
		}
	}

	/**
	 * Hashes twice: md5(md5(psw) + deviceId). The result is 32 hex characters, and the same
	 * password gives a different key on another device. Only its first 8 characters reach
	 * DESKeySpec.
	 */
	public static String hashPassword(String psw) {
		String result = md5(md5(psw) + DeviceUtils.getDeviceId(BusinessBaseApplication.getAppContext()));
		
		return result;
	}

	/**
	 * Returns null if MD5 is unavailable. str.getBytes() uses the platform default charset.
	 */
	public static String md5(String str) {

		String md5String = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] bts = md5.digest();
			md5String = toHex(bts);
		} catch (NoSuchAlgorithmException e) {
		}
		return md5String;
	}
	
	/**
	 * Emits two lowercase hex characters per byte, high nibble first. For the byte 0xA7 (-89), b
	 * widens to 0xFFFFFFA7, >>>4 and &0x0F give 0xA, and the low nibble gives 7, so the output is
	 * "a7".
	 */
	private static String toHex(byte[] bytes) {		
		char[] resultChars = new char[2*bytes.length];
		int i = 0;
		for (byte b : bytes) {
	        resultChars[i++] = hexDigits[(b >>> 4) & 0x0F];
	        resultChars[i++] = hexDigits[b & 0x0F];
	    }
		
		return new String(resultChars);
	}

	/**
	 * 
	 * @Title: decryptFileByDES
	 * @Description: DES解密文件
	 * @param filePath
	 * @param destPath
	 * @param password
	 */
	public static void decryptFileByDES(String filePath, String destPath,
			String password, boolean useDoFinal) {
		// Uses the same key derivation and the fixed IV as encryptFileByDES. Errors are only
		// logged, and the destination file is created before any data is read, even if decryption
		// later fails.
		FileOutputStream fos = null;
		FileInputStream fis = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		try {
			DESKeySpec kspc = new DESKeySpec(password.getBytes("UTF-8"));
			SecretKeyFactory sf = SecretKeyFactory.getInstance("DES");
			SecretKey Key = sf.generateSecret(kspc);
			IvParameterSpec param = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, Key, param);

			fis = new FileInputStream(filePath);
			in = new BufferedInputStream(fis);
			fos = new FileOutputStream(destPath);
			out = new BufferedOutputStream(fos);
			int length = 1024;
			int total = 0;
			// Total size taken from available(). The useDoFinal branch uses it to detect the last
			// chunk.
			int totalLength = in.available();// 总文件大小
			byte[] block = new byte[length];
			if (!useDoFinal) {
				int r;
				while ((r = in.read(block)) > 0) {
					total += r;
					if (totalLength > 1024) {
						if (total < 1024) {
							out.write(cipher.update(block, 0, r), 0, r);
						} else {
							out.write(cipher.doFinal(block, 0, r), 0, r);
						}
					} else {
						out.write(block, 0, r);
					}
				}
			} else {
				int r;
				while ((r = in.read(block)) > 0) {
					total += r;
					// Full 1024-byte chunks that end before the total go through update; the final
					// chunk goes through doFinal, which strips the padding. For a 2056-byte input:
					// 1024 (total 1024, update), 1024 (total 2048, update), then 8 bytes
					// (doFinal). For a 2048-byte input the second chunk reaches the total and is
					// finalized.
					if (r == 1024 && total < totalLength) {
						out.write(cipher.update(block, 0, r));
					} else {// 最后一块
						out.write(cipher.doFinal(block, 0, r));
					}
				}
			}

			// flush
			out.flush();

		} catch (Exception e) {
			Logger.d("DigestUtil", "decryptFileByDES error" + e.getMessage());
		} finally {
			Utils.closeSilently(fis);
			Utils.closeSilently(fos);
			Utils.closeSilently(in);
			Utils.closeSilently(out);
		}
	}
	
	/**
	 * Order matters here. It generates a new key pair, saves pub.key, writes the plain pri.key,
	 * wraps it with the hashed password into the current-version enpri file, and then deletes the
	 * plain copy. The wrap must follow savePrivateKey because encryptFileByDES reads that file.
	 */
	public static void setPassword(String password) {
		// 对password进行摘要，增加随机性
		String hashedPassword = hashPassword(password);
		
		// 存储随机生成的RSA密钥对
		generateRsaKeyPair();
		// createEncryptAlbum is used here for the album directory path that every key file lives
		// in.
		String encryptedAlbum = EncryptAlbumHelper.createEncryptAlbum();
		String publicKeyPath = encryptedAlbum + "/pub.key";
		String privateKeyPath = encryptedAlbum + "/pri.key";
		
		// 私钥用DES算法加密存储
		String encryptedPrivateKeyPath = getEncryptedKeyPath();
		
		File privateKeyFile = new File(privateKeyPath);
		// Saves the public key unencrypted, so encryptRsa can later load it without the password.
		DigestUtil.savePublicKey(new File(publicKeyPath));
		DigestUtil.savePrivateKey(privateKeyFile);
		DigestUtil.encryptFileByDES(privateKeyPath, encryptedPrivateKeyPath, hashedPassword);
		
		// 删除加密前的私钥
		privateKeyFile.delete();
		
		Logger.d("DigestUtil", "SET PASSWORD SUCCESS");
	}
	
	/**
	 * Re-wraps the private key already held in memory under the new password; it does not read the
	 * old wrapped file. privateKey must therefore be loaded first, for example by a successful
	 * verifyPassword.
	 */
	public static void changePassword(String newPassword) {
		
		// 对password进行摘要，增加随机性
		String hashedPassword = hashPassword(newPassword);
				
		// 获取私钥存储路径
		String encryptedAlbum = EncryptAlbumHelper.createEncryptAlbum();
		String privateKeyPath = encryptedAlbum + "/pri.key";
		File privateKeyFile = new File(privateKeyPath);
		
		// 先将私钥存储成文件
		DigestUtil.savePrivateKey(privateKeyFile);
		
		// 私钥用DES算法加密存储
		String encryptedPrivateKeyPath = getEncryptedKeyPath();
		// Always writes to the current-version name, which may differ from the file that held the
		// old wrapping.
		DigestUtil.encryptFileByDES(privateKeyPath, encryptedPrivateKeyPath, hashedPassword);		
		privateKeyFile.delete();
		
		// 删除其他不同版本号的密钥文件
		List keyPaths = getEncryptedKeyPaths();
		// Keeps only the file just written. With versions {4, 6}, it deletes enpri_6.key and
		// enpri.key when they exist.
		for (String path : (List<String>) keyPaths) {
			if (!encryptedPrivateKeyPath.equals(path)) {
				File pathFile = new File(path);
				if (pathFile.exists()) {
					pathFile.delete();
				}
			}
		}
		
		Logger.d("DigestUtil", "SET changePassword SUCCESS");
	}
	
	/**
	 * True when any versioned or legacy wrapped key file exists.
	 */
	public static boolean hasEncryptedKey() {
		String keyPath = findExistingKeyFile();
		return !StringUtils2.isEmpty(keyPath);
	}
	
	/**
	 * With keyVersions {4, 6} this yields "<album>/enpri_4.key". An empty array would give
	 * "<album>/enpri.key".
	 */
	public static String getEncryptedKeyPath() {
		String encryptedAlbum = EncryptAlbumHelper.createEncryptAlbum();
		String encryptedPrivateKeyPath =
			new StringBuilder().append(encryptedAlbum).append("/enpri")
				.append(keyVersions.length > 0 ? "_" + keyVersions[0] : "").append(".key").toString();
		return encryptedPrivateKeyPath;
	}
	
	/**
	 * 获取密钥文件名列表
	 */
	public static List getEncryptedKeyPaths() {
		// Raw List of String paths: one per version in array order, then the unversioned legacy
		// name last.
		List paths = new ArrayList();
		String encryptedAlbum = EncryptAlbumHelper.createEncryptAlbum();
		for (int version : keyVersions) {
			String path = encryptedAlbum + "/enpri_" + version + ".key";
			paths.add(path);
		}
		String lastPath = encryptedAlbum + "/enpri.key";
		paths.add(lastPath);
		
		return paths;
	}
	
	/**
	 * Returns the first path in getEncryptedKeyPaths order that exists, or null when none do.
	 */
	public static String findExistingKeyFile() {
		List paths = getEncryptedKeyPaths();
		String existingPath = null;
		for (String path : (List<String>)paths) {
			File file = new File(path);
			if (file.exists()) {
				existingPath = path;
				break;
			}
		}
		return existingPath;
	}
	
	/**
	 * Returns the first version whose file exists. The unversioned enpri.key maps to the last
	 * listed version (6 with {4, 6}), and 0 means no wrapped key exists.
	 */
	public static int findKeyVersion() {
		String encryptedAlbum = EncryptAlbumHelper.createEncryptAlbum();
		int existedVersion = 0;
		for (int version : keyVersions) {
			String path = encryptedAlbum + "/enpri_" + version + ".key";
			File file = new File(path);
			if (file.exists()) {
				existedVersion = version;
				break;
			}
		}
		if (existedVersion == 0) {
			String lastPath = encryptedAlbum + "/enpri.key";
			File file = new File(lastPath);
			if (file.exists()) {
				existedVersion = keyVersions[keyVersions.length - 1];
			}
		}
		
		return existedVersion;
	}
	
	/**
	 * Location of the plain private key file. It exists only while setPassword, changePassword or
	 * verifyPassword is running.
	 */
	public static String getPrivateKeyPath() {
		String privateKeyPath = EncryptAlbumHelper.createEncryptAlbum() + "/pri.key";
		return privateKeyPath;
	}
	
	/**
	 * Returns false for videos without doing anything. Otherwise it writes three encrypted files,
	 * each with its own random 64-character DES key: the main image as .enc, the thumbnail as
	 * .enc1 and the preview as .enc2. The two suffixes match getPrimaryPath and getSecondaryPath
	 * on the .enc path.
	 */
	public static boolean encryptPhoto(Photo photo) {
		boolean result = false;
		if(photo.isVideo()) {
			return result;
		}
		
		// 准备存放加密文件的路径
    	String dirPath = EncryptAlbumHelper.createEncryptAlbum();
    	String encryptPath = photo.getUri();
    	String fileName = new File(encryptPath).getName();
    	int orientation = photo.getOrientation();
    	// Inserts the hash code and orientation before the extension; $0 is the matched extension.
    	// For "IMG.jpg" with hashCode 123 and orientation 90, the result is "IMG.123_90.jpg", and
    	// getOriginalFileName later removes ".123_90".
    	String fileBaseName = fileName.replaceAll("\\.[a-zA-Z]+$", "." + photo.hashCode() + "_" + orientation + "$0");

    	// 加密，后缀后.enc
    	String fileName2 = fileBaseName + ".enc";
    	String outputPath2 = dirPath + File.separator + fileName2;
    	// Each encrypted file gets a sibling key file named by appending ".key".
    	String keyPath2 = DigestUtil.getKeyPath(outputPath2);
    	// 生成随机长度为64的字符串作为SecretKey加密图片文件				
        String randomString2 = DigestUtil.randomString(64);
        Logger.i("DigestUtil", "encode photo from " + encryptPath + " to " + outputPath2);
        DigestUtil.encryptFileByDES(encryptPath, outputPath2, randomString2);
        
        // 加密缩略图，后缀后.enc1
        String thumbPath = photo.getThumb();
        if(thumbPath == null) {
	        // Stores the computed cache path on the photo so later readers see it.
	        thumbPath = ThumbGenerator.getCacheFilePath(photo.getUri());
	        photo.setThumb(thumbPath);
        }
        
        File thumbFile = new File(thumbPath);
        if(!thumbFile.exists()) {
        	// Generates the thumbnail only when the file is absent, before it is encrypted.
        	ThumbGenerator.createThumb(photo);
        }
        
    	String fileName1 = fileBaseName + ".enc1";	    			
    	String outputPath1 = dirPath + File.separator + fileName1;
    	String keyPath1 = DigestUtil.getKeyPath(outputPath1);
    	// 再次生成随机长度为64的字符串作为SecretKey加密缩略图文件
        String randomString1 = DigestUtil.randomString(64);
        DigestUtil.encryptFileByDES(thumbPath, outputPath1, randomString1);
        
        // 加密预览图，后缀后.enc2
        String previewPath = ThumbGenerator.getPreviewFilePath(photo.getUri());                  
    	String fileName3 = fileBaseName + ".enc2";	    			
    	String outputPath3 = dirPath + File.separator + fileName3;
    	String keyPath3 = DigestUtil.getKeyPath(outputPath3);
        String randomString3 = DigestUtil.randomString(64);
        DigestUtil.encryptFileByDES(previewPath, outputPath3, randomString3);
        	
        // 将加密的DES密钥用RSA算法加密存储
        DigestUtil.writeEncryptedDesKey(randomString2, keyPath2);
        DigestUtil.writeEncryptedDesKey(randomString1, keyPath1);
        DigestUtil.writeEncryptedDesKey(randomString3, keyPath3);
        
        // 保存图片的信息
        if (photo.getOrientation() < 0) {
        	// Fills in the orientation from EXIF only when it is negative, before the record is
        	// saved. The file name was already built from the earlier value.
        	photo.setOrientation(getExifOrientation(photo.getUri()));
        }
        // The database record is keyed by the .enc file name, which later lookups by name rely on.
        EncryptProvider.getInstance().saveEncryptPhoto(photo, fileBaseName + ".enc");
        
        File f2 = new File(outputPath2);
	    // Success checks only the main encrypted file and its key file, not the thumbnail or
	    // preview.
	    result = f2.exists() && new File(keyPath2).exists();			        
		return result;
	}
	
	/**
	 * Returns -1 when the tag is absent or the file cannot be read.
	 */
	private static int getExifOrientation(String filePath) {
	    int orientation = -1;
	    try {
	      ExifInterface exif = new ExifInterface(filePath);
	      orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
	    } catch (Exception e) {
	      Logger.d("DigestUtil", "AlbumHelper getRotation from EXIF error...");
	    }
	    return orientation;
	}
	
	/**
	 * 用RSA算法加密DES密钥并写入文件
	 * @param desKey
	 * @param desKeyPath
	 */
	private static void writeEncryptedDesKey(String desKey, String desKeyPath) {
		// The 64-character key encodes to 64 bytes, which fits in a single RSA block for the
		// 2048-bit keys made here.
		byte[] result = encryptRsa(desKey.getBytes());
		OutputStream out = null;
		BufferedOutputStream bos = null;
		try {
			out = new FileOutputStream(desKeyPath);
			bos = new BufferedOutputStream(out);
			bos.write(result);
			bos.flush();
		} catch (FileNotFoundException e) {
			Logger.e("DigestUtil", "encryptDESKey error=" + e.getMessage(), e);
		} catch (IOException e) {
			Logger.e("DigestUtil", "encryptDESKey error=" + e.getMessage(), e);
		} finally {
			Utils.closeSilently(bos);
			Utils.closeSilently(out);
		}
					
	}

	/**
	 * Returns the RSA-decrypted key bytes, or null when the file cannot be read or decryption
	 * fails. The profiler start and stop calls time the whole read.
	 */
	private static byte[] readDesKey(String desPath) {
		byte[] b = null;
		Global.getInstance().getProfiler("decryptDESKey").start();
		InputStream in = null;
		BufferedInputStream bis = null;
		try {
			in = new FileInputStream(desPath);
			bis = new BufferedInputStream(in);
			int length = bis.available();
			byte[] raw = new byte[length];
			bis.read(raw, 0, length);
			if (raw != null) {
				b = decryptRsa(raw);
			}
		} catch (FileNotFoundException e) {
			Logger.e("DigestUtil", "decryptDESKey error=" + e.getMessage(), e);
		} catch (IOException e) {
			Logger.e("DigestUtil", "decryptDESKey error=" + e.getMessage(), e);
		} finally {
			Utils.closeSilently(bis);
			Utils.closeSilently(in);
		}
		Global.getInstance().getProfiler("decryptDESKey").stop("end");
		return b;
	}
	
	/**
	 * Each character is drawn uniformly with SecureRandom from a 46-character alphabet. Because
	 * all characters are ASCII, the string's bytes are the same in any common charset.
	 */
	private static String randomString(int length) { 
	     Random random = new SecureRandom(); 
	     StringBuffer buf = new StringBuffer();
	     String source =  "abcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()"; 
	     for (int i=0; i < length; i++) {
	    	 buf.append(source.charAt(random.nextInt(source.length())));
		}
	     return buf.toString();	     
	} 
	
	/**
	 * 验证密码是否和设置密码一致
	 * @param password
	 * @return
	 */
	public static boolean verifyPassword(String password) {
		// Checks the password by round trip. It encrypts a random 16-character string with the
		// public key, unwraps the private key with the hashed password into a temporary file,
		// decrypts the string, and compares the result.
		boolean ok = true;
		
		String hashedPassword = DigestUtil.hashPassword(password);
		String randRsaPlainText = randomString(16);
		// Clearing the cached key forces decryptRsa to load the key freshly unwrapped below rather
		// than one already held in memory.
		clearPrivateKey();
		
		byte[] encryptedRsa = DigestUtil.encryptRsa(randRsaPlainText.getBytes());
		String encryptedPrivateKeyPath = findExistingKeyFile();
		
		// 保存私钥到临时文件
		String tmpPrivateKeyPath = getPrivateKeyPath();
		
		if (!StringUtils2.isEmpty(encryptedPrivateKeyPath)) {
			// decryptFileByDES creates the destination even when the password is wrong. The file's
			// existence alone proves nothing; only the RSA round trip below decides.
			DigestUtil.decryptFileByDES(encryptedPrivateKeyPath, tmpPrivateKeyPath, hashedPassword, true);
			File tmpPrivateKeyFile = new File(tmpPrivateKeyPath);
			if (tmpPrivateKeyFile.exists()) {
				// 用私钥解密RSA加密的字符串，比较是否一致
				byte[] decryptedRsa = DigestUtil.decryptRsa(encryptedRsa);
				if (decryptedRsa != null) {
					// Comparing Arrays.toString text gives true exactly when both arrays hold the
					// same bytes in the same order.
					String rawString = Arrays.toString(randRsaPlainText.getBytes());
					String resultString = Arrays.toString(decryptedRsa);
					if (rawString.equals(resultString)) {								
						ok = true;
					} else {
						ok = false;
					}
				} else {
					ok = false;
				}
			} else {
				ok = false;
			}
			
			// 删除临时文件
			deletePrivateKeyFile();
		} else {
			ok = false;
		}
		
		return ok;
	}
	
	private static void deletePrivateKeyFile() {
		String tmpPrivateKeyPath = getPrivateKeyPath();
		File tmpPrivateKey = new File(tmpPrivateKeyPath);
		if (tmpPrivateKey.exists()) {
			tmpPrivateKey.delete();
		}
	}
	
	/**
	 * Drops the in-memory private key and any plain key file. Reading a per-file DES key then
	 * needs the password again.
	 */
	public static void clearPrivateKey() {
		privateKey = null;
		deletePrivateKeyFile();
	}
	
	/**
	 * Returns null when the file is missing or its key, cipher or decode step fails.
	 */
	public static Bitmap decodeEncryptedBitmap(String encryptedPath) {
		Bitmap bmp = null;
		if (new File(encryptedPath).exists()) {
			CipherInputStream cis = null;
			FileInputStream fis = null;
			try {
				String desKeyPath = DigestUtil.getKeyPath(encryptedPath);
				byte[] desKey = readDesKey(desKeyPath);
				DESKeySpec kspc = new DESKeySpec(desKey);
				SecretKeyFactory sf = SecretKeyFactory.getInstance("DES");
				SecretKey Key = sf.generateSecret(kspc);
				IvParameterSpec param = new IvParameterSpec(iv);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, Key, param);
				fis = new FileInputStream(encryptedPath);
				// BitmapFactory pulls the ciphertext through the cipher, so no decrypted copy is
				// written to disk.
				cis = new CipherInputStream(new BufferedInputStream(fis), cipher);
				bmp = BitmapFactory.decodeStream(cis);
			} catch (Exception e) {
				Logger.d("DigestUtil", "getDecodeBitmap error path=" + encryptedPath + " msg=" + e.getMessage());
			} finally {
				Utils.closeSilently(fis);
				Utils.closeSilently(cis);
			}
		}
		
		return bmp;
	}
	
	/**
	 * 打开加密图片，注意：不要忘记关闭返回
	 * @param srcFilePath
	 * @return
	 */
	public static InputStream openDecryptStream(String srcFilePath) {
		// The caller owns the returned stream and must close it. Returns null on any failure.
		CipherInputStream in = null;
		try {
			String keyPath = getKeyPath(srcFilePath);
			byte[] desKey = readDesKey(keyPath);
			DESKeySpec kspc = new DESKeySpec(desKey);
			SecretKeyFactory sf = SecretKeyFactory.getInstance("DES");
			SecretKey key = sf.generateSecret(kspc);
			IvParameterSpec param = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, param);
			in = new CipherInputStream(new FileInputStream(srcFilePath), cipher);
			Logger.d("DigestUtil", "getDESCipher success");
		} catch (Exception e) {
			Logger.e("DigestUtil", "getDESCipher error", e);
		}
		return in;
	}

	/**
	 * 获取缓存文件路径
	 * @param origPath
	 * @return
	 */
	public static String getSecondaryPath(String origPath) {
		// For "a.jpg.enc" this gives "a.jpg.enc2", the preview. getPrimaryPath gives "a.jpg.enc1",
		// the thumbnail, and the key variants add ".key" after that.
		return origPath + "2";
	}
	
	public static String getPrimaryPath(String origPath) {
		return origPath + "1";
	}
	
	public static String getSecondaryKeyPath(String origPath) {
		return getKeyPath(origPath + "2");
	}
	
	public static String getPrimaryKeyPath(String origPath) {
		return getKeyPath(origPath + "1");
	}
	
	/**
	 * Looks up the original path by file name in the database. It falls back to
	 * getDefaultDecryptPath when there is no record, the parent folder is missing or not writable,
	 * or the encrypted file itself is gone.
	 */
	public static String resolveOriginalPath(String encryptedFilePath) {
		File file = new File(encryptedFilePath);
		String path = null;
		if (file.isFile() && file.exists()) {
			
			String fileName = file.getName();
			path = EncryptProvider.getInstance().getPathByName(fileName);
			if (!StringUtils2.isEmpty(path)) { 
				
				// 原始路径的文件夹不可写时不使用该路径
				File dir = new File(path).getParentFile();
				if (dir == null || !dir.exists() || !StorageUtil.isPathWritable(dir.getPath())) {
					path = "";
				}
			}
			if (StringUtils2.isEmpty(path)) {
				path = DigestUtil.getDefaultDecryptPath(encryptedFilePath);
			}
			Logger.i("DigestUtil", "return original path " + path + " for "
					+ encryptedFilePath);
		} else {
			// 已加密文件已丢失
			path = DigestUtil.getDefaultDecryptPath(encryptedFilePath);
		}
		return path;
	}
	
	/**
	 * 获取恢复文件的默认路径
	 * @param encryptedPath
	 * @return
	 */
	public static String getDefaultDecryptPath(String encryptedPath) {
		// Puts the recovered original file name into the camera directory.
		Logger.i("DigestUtil", "getDefaultDecryptBackPath for " + encryptedPath);
		String filename = getOriginalFileName(encryptedPath);
		// 默认放到imagedir
		String dir = PathUtil.getCameraPath();

		String result = dir + File.separator + filename;
		Logger.i("DigestUtil", "getDefaultDecryptBackPath result " + result);
		return result;
	}
	
	public static String getDecryptedPath(String encryptedPath) {
		return decryptFileTo(encryptedPath, null);
	}
	
	/**
	 * 解密指定加密文件到本地目录，如果指定directory，则使用该路径
	 * @param encryptedPath
	 * @param directory
	 * @return
	 */
	public static String decryptFileTo(String encryptedPath, String directory) {
		// With an empty directory, the file decrypts into the album's .cache folder under its
		// original name. Otherwise the directory argument is used as the full destination file
		// path, as restoreFile does. Returns null if the cache folder cannot be made, the file is
		// missing or its key cannot be read.
		Logger.i("DigestUtil", "getDecryptFile " + encryptedPath + " -> "
				+ directory);
		String tempDir = EncryptAlbumHelper.createEncryptAlbum()
				+ File.separator + ".cache";

		File dir = new File(tempDir);
		if (!dir.exists()) {
			if (!dir.mkdir()) {
				return null;
			}
		}

		String destPath = null;
		String filename = null;
		File file = new File(encryptedPath);
		if (file.isFile() && file.exists()) {
			
			filename = getOriginalFileName(encryptedPath);
			if (StringUtils2.isEmpty(directory)) {
				destPath = tempDir + File.separator + filename;
			} else {
				destPath = directory;
			}
			
			byte[] desKey = readDesKey(getKeyPath(encryptedPath));
			if (desKey == null) {
				return null;
			}
			// The key bytes come from the ASCII randomString, so converting them to a String here
			// and back to UTF-8 in decryptFileByDES yields the same bytes.
			String sharedKey = new String(desKey);
			decryptFileByDES(encryptedPath, destPath, sharedKey, true);					
		}

		return destPath;
	}
	
	public static String getKeyPath(String filePath) {
		return filePath + ".key";
	}

	/**
	 * For "IMG.123_90.jpg.enc", removing ".enc" gives "IMG.123_90.jpg". The second pattern matches
	 * ".123_90.jpg" and keeps only ".jpg", giving "IMG.jpg". A negative hash code is covered
	 * because '-' is in the character class.
	 */
	public static String getOriginalFileName(String encryptedFilePath) {
		File file = new File(encryptedFilePath);
		String filename = file.getName();
		
		// 去掉.enc
		filename = filename.replaceAll("\\.enc$", "");
		
		// 去掉.orientation
		filename = filename.replaceAll("\\.[0-9-_]+(\\.[a-zA-Z]+)$", "$1");
		return filename;
	}
	
	public static int getPhotoOrientation(String path) {
		int result = -1; 
	    String fileName = new File(path).getName();
	    if (!StringUtils2.isEmpty(fileName)) {
	    	String[] names = fileName.split(".");
	    	
	    	String orientationString = null;
	    	
	    	if (names.length == 4) {
        		if (names[1].contains("_")) {
        			// 4.564523536_270.jpg
        			orientationString = names[1].replaceFirst("\\.[0-9-]+_", "");
            	}
	    	}
	    	
	    	if (!StringUtils2.isEmpty(orientationString)) {
	            try {
	            	result = Integer.parseInt(orientationString);
	            } catch (Exception e) {
	                Logger.i("DigestUtil", "orientation is not number");
	            } 
	    	}
	    }
	    
	    // When no non-negative value was parsed from the name, the orientation stored in the
	    // database under this file name is used.
	    if (result < 0) {
	    	// 尝试从数据库中获取
	    	result = EncryptProvider.getInstance().getOrientationByName(fileName);
	    }
	    
	    return result;
	}

	/**
	 * 将加密文件恢复出来，放到原始目录上，返回恢复的文件的路径
	 * @param encryptedPath 加密图片路径
	 * @return 返回恢复的文件路径，失败则返回null
	 */
	public static String restoreOriginal(String encryptedPath) {
		// Returns null on failure. On success the encrypted files and their database record are
		// already gone.
		String dest = resolveOriginalPath(encryptedPath);
		if (!restoreFile(encryptedPath, dest)) {
			dest = null;
		}
		return dest;
	}
	
	/**
	 * 恢复文件到指定路径
	 * @param encryptedPath
	 * @param directory 恢复目录
	 * @return
	 */
	public static String restoreToDir(String encryptedPath, String directory) {
		String dest = directory + File.separator + getOriginalFileName(encryptedPath);
		if (!restoreFile(encryptedPath, dest)) {
			dest = null;
		}
		return dest;
	}
	
	/**
	 * Success requires a non-null result and an existing destination file. EXIF is restored before
	 * the record is deleted, because setExifAttributes reads that record by name.
	 */
	private static boolean restoreFile(String encryptedPath, String dest) {
		
		// 解密
		String decrypted = decryptFileTo(encryptedPath, dest);
		
		boolean ok = true;
		File destFile = new File(dest);
		if (decrypted != null && destFile.exists()) {
			
			// 解密图片成功
			String fileName = new File(encryptedPath).getName();
			
			// 删除加密文件
			deleteEncryptFiles(encryptedPath);
			
			// 写回exif数据
			setExifAttributes(fileName, dest);
			
			// 从数据库中删除记录
			EncryptProvider.getInstance().deleteByName(fileName);
		} else {
			ok = false;
		}
		return ok;
	}
	
	// 设定恢复照片的exif信息
	public static void setExifAttributes(String filename, String path) {
		// Acts only when the restored file exists, a record with a positive taketime is found, and
		// the file has no DATETIME tag. It then writes the time and a hash of the file, taken
		// before saving.
		File file = new File(path);
		PhotoInfo pinfo = EncryptProvider.getInstance()
				.getDetailInfoByName(filename);
		if (!file.exists() || pinfo == null
				|| pinfo.taketime <= 0) {
			return;
		}

		ExifInterface exif = ExifUtil.getExifInterface(path);
		if (exif == null) {
			return;
		}
		String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
		if (dateTime == null || "".equals(dateTime)) {
			dateTime = DateUtil.formatDateTime(pinfo.taketime);
			exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
			exif.setAttribute(ExifInterface.TAG_SOFTWARE, "md5:"
					+ FileHashUtil.computeHash(file));
			try {
				exif.saveAttributes();
				Logger.i("DigestUtil", "setExif datetime to " + dateTime
						+ " success");
			} catch (IOException e) {
				Logger.d("DigestUtil", "setExif after download fail");
			}
		}
	}
	
	/**
	 * Tries to delete six files: the main file and key, thumbnail and key, and preview and key.
	 * Bit i of flag is set when entry i was deleted, so deleting only the main file and its key
	 * logs "11".
	 */
	public static void deleteEncryptFiles(String path) {
		List<File> key = new ArrayList<File>();
		key.add(new File(path));
		key.add(new File(getKeyPath(path)));
		key.add(new File(getPrimaryPath(path)));
		key.add(new File(getPrimaryKeyPath(path)));
		key.add(new File(getSecondaryPath(path)));
		key.add(new File(getSecondaryKeyPath(path)));
		int flag = 0;
		int i = 0;
		for (File file : key) {
			if (file != null && file.exists()) {
				if (file.delete()) {
					flag |= 1 << i;
				}
			}
			i++;
		}
		Logger.i("DigestUtil", "delEncryptFiles result " + Integer.toBinaryString(flag));	
	}
	
	/**
	 * Removes the .cache folder that decryptFileTo writes into by default, including its contents.
	 */
	public static void clearCache() {
		String cacheDir = EncryptAlbumHelper.createEncryptAlbum()
				+ File.separator + ".cache";
		deleteDirRecursive(cacheDir);
	}
	
	private static void deleteDirRecursive(String path) {
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			Logger.i("DigestUtil", "deleteFilesInDir " + path);
			File[] files = dir.listFiles();
			for (File file : files) {
				if (!file.exists()) {
					continue;
				}
				if (file.isFile()) {
					file.delete();
				} else {
					deleteDirRecursive(file.getAbsolutePath());
				}
			}

			// Runs after the children are removed, since File.delete cannot remove a non-empty
			// directory.
			dir.delete();
		}
		
	}
	
	/**
	 * Replaces tips.dat in the album directory with a serialized Tips object. Failures print a
	 * stack trace and are otherwise ignored.
	 */
	public static void saveTips(String newTips) {
		Tips tips = new Tips(newTips);
		String tipsDir = EncryptAlbumHelper.createEncryptAlbum();
		String tipsPath = tipsDir + File.separator + "tips.dat";
		File file = new File(tipsPath);
		if(file.exists()) {
			file.delete();
		}
		
		OutputStream out = null;
		ObjectOutputStream oos = null;
		try {
			out = new FileOutputStream(file);
			oos = new ObjectOutputStream(new BufferedOutputStream(out));
			oos.writeObject(tips);
			oos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			Utils.closeSilently(out);
			Utils.closeSilently(oos);
		}
	}
	
	/**
	 * Returns null when tips.dat is missing or cannot be deserialized.
	 */
	public static String loadTips() {
		String oldTips = null;
		String tipsDir = EncryptAlbumHelper.createEncryptAlbum();
		String tipsPath = tipsDir + File.separator + "tips.dat";
		File file = new File(tipsPath);
		if(file.exists()) {
			Tips tips = null;
			FileInputStream in = null;
			BufferedInputStream bis = null;
			ObjectInputStream ois = null;
			try {
				in = new FileInputStream(file);
				bis = new BufferedInputStream(in);
				ois = new ObjectInputStream(bis);
				tips = (Tips)ois.readObject();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				Utils.closeSilently(in);
				Utils.closeSilently(ois);
				Utils.closeSilently(bis);
			}	
			
			if(tips != null) {
				oldTips = tips.getTips();
			}			
		}
		return oldTips;
	}
	
	/**
	 * Requires an exact ".enc" suffix, so .enc1, .enc2 and .key files do not match. The file's
	 * parent must equal the default album path exactly.
	 */
	public static boolean isEncryptedFile(String path) {
		File file = new File(path);
		return file.exists() && path.endsWith(".enc") 
				&& EncryptAlbumHelper.getDefaultEncryptAlbumPath().equals(file.getParent());
	}
	
	/**
	 * When no wrapped key exists yet, reports the version that setPassword would write.
	 */
	public static int getCurrentKeyVersion() {
		if (hasEncryptedKey()) {
			return findKeyVersion();
		} else {
			return keyVersions[0];
		}
	}
	
	public static int getDefaultKeyVersion() {
		return keyVersions[0];
	}
	
	/**
	 * True when the stored key is in a different version than the current one. With {4, 6}, an
	 * enpri_6.key or legacy enpri.key makes this true.
	 */
	public static boolean needsKeyUpgrade() {
		return getCurrentKeyVersion() != keyVersions[0];
	}
	
	/**
	 * 删除加密图片的密钥、缩略图和预览图文件
	 */
	public static void deleteEncryptedPhotoFiles(List photos) {
		
		// For each photo marked encrypted, removes the key files, thumbnail and preview derived
		// from its uri, but leaves the main encrypted file itself. The raw list must contain Photo
		// objects.
		if (photos == null || photos.size() == 0) {
			return ;
		}
		
		Photo photo = null;
		String path = null;
		for (int i = 0; i < photos.size(); i++) {
			photo = (Photo)photos.get(i);
			path = photo.getUri();
			
			if (photo.isEncrypt()) {
				String primaryKeyPath = DigestUtil.getKeyPath(path);
				String primaryPath = DigestUtil.getPrimaryPath(path);
				String thumbkeyPath = DigestUtil.getPrimaryKeyPath(path);
				
				String secondaryPath = DigestUtil.getSecondaryPath(path);
				String secondaryKeyPath = DigestUtil.getSecondaryKeyPath(path);
				
				// 删除密钥、缩略图和预览图文件
				try {
					new File(primaryKeyPath).delete();
					new File(primaryPath).delete();
					new File(secondaryPath).delete();
					new File(thumbkeyPath).delete();
					new File(secondaryKeyPath).delete();
					
				} catch (Exception e) {
					Logger.e("DigestUtil", "deleteThumbsAndKeys error...", e);
				}
				
			}
		}
	}

}
