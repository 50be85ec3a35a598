/*
 * Runs an external command to completion and returns all it printed as one string, with every line
 * ending in a newline, so callers treat any non-zero exit as an IOException that carries the text.
 */
package cymetix.gotdns.org.adboverethernet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs a command as a process and hands back what it wrote.
 */
public class ShellCommand {

    /**
     * Waits for the command and returns its output, standard error included. Throws when the
     * command cannot start, or when it exits with a non-zero status, naming the status and the
     * output.
     */
    public static String exec(String... command) throws IOException, InterruptedException {
        // Merging standard error into the one stream lets a single reader drain everything, so the
        // child cannot stall on an unread error pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        // The status is awaited only after the stream ends, so both are known for the exception
        // message.
        int status = process.waitFor();
        if (status != 0) {
            throw new IOException("exit status " + status + ": " + output);
        }
        return output.toString();
    }
}
