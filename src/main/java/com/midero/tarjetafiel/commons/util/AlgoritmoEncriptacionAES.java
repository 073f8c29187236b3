package com.midero.tarjetafiel.commons.util;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the URL parameters sent in e-mails. The key is the text of the setting
 * claveEncriptacionAES of contexto.properties, 16, 24 or 32 characters (UTF-8 bytes). The result
 * is Base64 of a random 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text of the UTF-8
 * text, URL-encoded.
 */
public class AlgoritmoEncriptacionAES {

	private static final String CLAVE = "claveEncriptacionAES";

	public String encriptarURLEncoder(String texto) throws Exception {
		String clave = ContextoProperties.getProperty(CLAVE);
		int largo = clave == null ? 0 : clave.getBytes("UTF-8").length;
		if (largo != 16 && largo != 24 && largo != 32) {
			throw new Exception("La clave " + CLAVE + " de contexto.properties debe tener 16, 24 o 32 bytes");
		}
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(clave.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv));
		byte[] cifrado = cipher.doFinal(texto.getBytes("UTF-8"));
		byte[] salida = new byte[iv.length + cifrado.length];
		System.arraycopy(iv, 0, salida, 0, iv.length);
		System.arraycopy(cifrado, 0, salida, iv.length, cifrado.length);
		return URLEncoder.encode(Base64.getEncoder().encodeToString(salida), "UTF-8");
	}
}
