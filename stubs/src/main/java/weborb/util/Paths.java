// Stand-in for the remoting server's path helper: gives the web path of the remoting server.
package weborb.util;

import java.io.File;

public class Paths {

	/** ${catalina.home}/webapps/weborb; the code reads its tickets/ folder there. */
	public static String getWebORBPath() {
		return System.getProperty("catalina.home") + File.separator + "webapps" + File.separator + "weborb";
	}
}
