/*
 * Sends numbered log messages as UDP datagrams, but only while logging is enabled and
 * ProjectSettings.DevelopmentMode is non-zero. One socket and one packet are created lazily and
 * reused. A single lock guards the counter and both network objects.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class RemoteLogger {

    /**
     * Messages go out as UDP packets to this port of the address ProjectSettings.LogAddress names.
     */
    private final static int     LOG_PORT = 4444;

    private static boolean       enabled = false;
    private static int           messageCount = 0;
    private static DatagramSocket socket = null;
    private static DatagramPacket packet = null;
    /**
     * Shared by the counter increment, sendPacket and destroy.
     */
    private static Object        lock = new Object();

    

	public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }



	public static void log(String msg) {
		StringBuffer b = new StringBuffer();
		synchronized( lock ) {
			// The counter advances even when nothing is sent. The third call, for example, builds
			// "3- :" followed by the message.
			b.append( String.valueOf( ++messageCount ) );
		}
		b.append( "- :" );
		b.append( msg );
		msg = b.toString();
		if( enabled && ProjectSettings.getInstance().DevelopmentMode != 0 ) {
			try {
				sendPacket( msg.getBytes() );
			} catch( Exception e ) {
			    // Send failures are reported on standard error and never reach the caller.
			    System.err.println("Error in Server Logging");
			}
		}
	}



	private static void sendPacket( byte[] msg ) throws Exception {
		synchronized( lock ) {
			if( socket == null ) {
				socket = new DatagramSocket();
			}
			
			if( packet == null ) {
				// LogAddress is resolved only when the first packet is built. Later packets keep
				// that address and only swap their data.
				packet = new DatagramPacket( msg, 0, msg.length, InetAddress.getByName(ProjectSettings.getInstance().LogAddress), LOG_PORT );
			} else {
				packet.setData( msg, 0, msg.length );
			}
			socket.send( packet );
		}
	}



	public static void destroy(){
        synchronized( lock ) {
            if( socket != null ) {
                try {
                    socket.close();
                    // Nulling the socket makes the next send open a new one.
                    socket = null;
                } catch( Exception e ) {
                    System.err.println("Error in Server Logging");
                }
            }
        }
    }
}
