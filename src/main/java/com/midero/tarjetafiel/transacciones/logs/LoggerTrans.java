/*
 * Lazily created singleton that appends timestamped lines to erroresTran.txt in the Tomcat webapps
 * directory. Each message key is resolved through error.properties in that same directory. Every
 * setMensaje call rebuilds the path, rereads the properties and reopens the file, so nothing is
 * cached between calls.
 */
package com.midero.tarjetafiel.transacciones.logs;

import com.midero.tarjetafiel.commons.util.PropertieFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoggerTrans {

	private static LoggerTrans loggerTrans =null;
	
	public static String TIPO_ERROR = "ERROR -->";
	public static String TIPO_INFO = "INFO -->";
	
	
	private LoggerTrans(){
		
	}
	
	public static LoggerTrans getIntance(){
		if(loggerTrans == null){
			loggerTrans = new LoggerTrans();
		} 
		return loggerTrans;
	}
	
	public void setMensaje(String tipoMsg, String keyMsg, String msg){
		// hh is the 12-hour field, so the aaa marker is what tells morning from afternoon.
		SimpleDateFormat fecha = new SimpleDateFormat("yyyy.MM.dd  hh:mm aaa");
		String sfecha = fecha.format(new Date());
		String webAppHome = System.getProperty("catalina.home") + File.separator	+ "webapps";
		PropertieFile propertieFile = new PropertieFile(webAppHome+File.separator+"error.properties");
		FileWriter fw = null;
		try {
			// The doubled slash still points at a file directly inside webapps, and true opens it
			// for appending rather than overwriting.
			fw = new FileWriter(webAppHome+"/"+"/"+"erroresTran.txt",true);
			// Each entry starts on a new line, and the date runs straight into the type prefix
			// with no separator.
			String error = "\n"+ sfecha+ tipoMsg+propertieFile.getProperties(keyMsg) + msg;
			fw.write(error);
			fw.close();
		} catch (IOException e) {			
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
}
