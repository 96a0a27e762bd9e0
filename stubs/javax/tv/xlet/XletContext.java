// Stand-in for the player's javax.tv.xlet.XletContext: the properties the host gives an Xlet.
package javax.tv.xlet;

public interface XletContext {
    /** Answers "dvb.org.id", "dvb.app.id"; null for other keys. */
    Object getXletProperty(String key);
}
