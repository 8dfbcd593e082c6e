/*
 * Holds zkAppId, a process-wide mutable setting that starts empty.
 */
package app.ads.loader;

public class ZkConfig {
	public static String zkAppId = "";
}
