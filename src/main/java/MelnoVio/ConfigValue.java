package MelnoVio;

/**
 * Ad settings and the names shown on the About screen.
 */
public class ConfigValue {

    public static int SmIdint = 1;
    public static String OnOffPath = "http://localhost/ad/onoff";
    public static String AppNAme = "Heli Run";
    public static String AppVer = "Version 1.0";
    public static String VenderName = "Heli Run Team";
}
