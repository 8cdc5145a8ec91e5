/*
 * Builds one shell command line from the sUnixCommands fields and runs it through SH -c, leaving
 * with the shell's exit status.
 */
import java.io.File;

import oracle.ops.mgmt.nativesystem.sUnixCommands;

/**
 * Copies all that is under SRC into DEST through the tar pipe, then prints DEST's entries sorted.
 * Run after the build: java -cp target/classes example/TreeCopy.java SRC DEST
 */
public class TreeCopy implements sUnixCommands
{
    public static void main(String[] args) throws Exception
    {
        String src = "'" + args[0] + "'";
        // Absolute, as the shell has left the starting folder when it extracts.
        String dest = "'" + new File(args[1]).getAbsolutePath() + "'";
        // Each step runs only if the one before succeeded; the parentheses group CD and the
        // extracting cpio so extraction happens in DEST while the listing side runs in SRC.
        String cmd = MKDIR + " " + dest + " && " + CD + " " + src + " && "
            + LS + LS_1A_OPT + CMD_PIPE + CPIO_OAC + CMD_PIPE + "(" + CD + " " + dest + " && " + CPIO_IDMUC + ")"
            + " && " + LS + LS_1A_OPT + dest + CMD_PIPE + SORT_CMD + SORT_OPT;
        System.exit(new ProcessBuilder(SH, "-c", cmd).inheritIO().start().waitFor());
    }
}
