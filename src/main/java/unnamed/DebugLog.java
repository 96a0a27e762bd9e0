package unnamed;

/**
 * The program's log: each line is printed and handed to the RemoteLogger.
 */
public class DebugLog {

    public static void print(String line) {
        System.out.println(line);
        RemoteLogger.log(line);
    }
}
