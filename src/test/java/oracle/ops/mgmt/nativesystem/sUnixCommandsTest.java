/*
 * Checks the sUnixCommands fields by joining them into shell command lines and running each
 * through SH -c with run, which keeps the combined output in out for the assertions after it. Each
 * assertion on out therefore reads only the latest run call, and TemporaryFolder supplies the
 * scratch folders and log files and removes them after every test.
 */
package oracle.ops.mgmt.nativesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Composes the fields into command lines as a caller does and runs them through SH -c.
 */
public class sUnixCommandsTest implements sUnixCommands
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Output of the last command run.
    private String out;

    // Runs a command line through SH -c, keeps its output and returns its exit status.
    private int run(String cmd) throws Exception
    {
        File log = tmp.newFile();
        // Errors are merged into the log, so a failing command's message also ends up in out.
        Process p = new ProcessBuilder(SH, "-c", cmd).redirectErrorStream(true).redirectOutput(log).start();
        int status = p.waitFor();
        out = new String(Files.readAllBytes(log.toPath()));
        return status;
    }

    @Test
    public void remoteCommandsNeverPrompt() throws Exception
    {
        // The fields are joined with no separators, so each carries its own spacing; -G prints the
        // resolved settings without connecting, so node1 need not exist.
        assertEquals(0, run(SSH_CMD + NO_FALLBACK_TO_RSH + NO_PW_AUTHENTICATION + STRICT_HOST_KEY_CHECKING
            + NUM_PW_PROMPTS + "-G node1"));
        assertTrue(out.contains("\npasswordauthentication no\n"));
        assertTrue(out.contains("\nstricthostkeychecking true\n"));
        assertTrue(out.contains("\nnumberofpasswordprompts 0\n"));
    }

    @Test
    public void filesAndFolders() throws Exception
    {
        String d = tmp.newFolder().getPath();
        // Under umask 077 a copy keeps mode 640 only when CP preserves it.
        assertEquals(0, run("umask 077 && " + CD + " " + d + " && " + MKDIR_PM + "700 a/b && echo hi > f && "
            + CHMOD + " 640 f && " + CP + " f a/b/g && " + LN + " g a/b/l && " + CAT + " a/b/l && " + MV + " f h && stat -c %a a/b a/b/g h"));
        // Output is the linked file's text, then the modes of a/b, the copy g and the moved h.
        assertEquals("hi\n700\n640\n640\n", out);
        // RMDIR must fail here because a still holds b.
        assertNotEquals(0, run(RMDIR + " " + d + "/a"));
        assertEquals(0, run(RMDIRRECURSE + " " + d + "/a && ! test -e " + d + "/a"));
    }

    @Test
    public void fileListsAndArchives() throws Exception
    {
        // A tree with a sub-folder, a dot-file and a mode-640 file.
        String root = tmp.getRoot().getPath();
        assertEquals(0, run(CD + " " + root + " && " + MKDIR + " s/sub && echo x > s/sub/x"
            + " && echo h > s/.h && echo p > s/p && " + CHMOD + " 640 s/p"));
        // diff -r checks that the cpio pipe copied the whole tree, dot-file included, and the stat
        // shows mode 640 survived.
        assertEquals(0, run(CD + " " + root + "/s && " + LS + LS_1A_OPT + CMD_PIPE + CPIO_OAC + CMD_PIPE
            + "(" + MKDIR + " ../d && " + CD + " ../d && " + CPIO_IDMUC + ") && diff -r . ../d && stat -c %a ../d/p"));
        assertEquals("640\n", out);

        // p is listed but excluded.
        assertEquals(0, run(CD + " " + root + "/s && echo p > ../x && printf 'p\\nsub\\n' > ../l && "
            + TAR_CMD + " " + TAR_ARGS_CF + " ../t.tar " + TAR_ARG_X + " ../x " + TAR_ARG_I + " ../l && "
            + MKDIR + " ../e && " + CD + " ../e && " + TAR_CMD + " " + TAR_ARGS_XF + TAR_ARG_P + " ../t.tar && ls -R"));
        // Only sub/x arrives: the include list names p and sub, but the exclude file drops p.
        assertEquals(".:\nsub\n\n./sub:\nx\n", out);

        assertEquals(0, run(CD + " " + root + " && " + LS + LS_1A_OPT + "s s" + CMD_PIPE + SORT_CMD + SORT_OPT));
        // Naming s twice shows the sort drops duplicate lines, so each entry and the s: header
        // appear once, and the blank separator sorts first.
        assertEquals("\n.h\np\ns:\nsub\n", out);
    }

    @Test
    public void localNode() throws Exception
    {
        assertEquals(0, run(HOSTNAME_CMD));
        // The kernel file ends in a newline, as HOSTNAME_CMD's output does.
        assertEquals(new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/hostname"))), out);
        assertEquals(0, run(DF + " " + tmp.getRoot()));
        assertTrue(out.contains(" 1K-blocks "));
        // UMASK_S_FLAG must give the same symbolic form in SH and in KSH.
        assertEquals(0, run("umask 022; " + UMASK_S_FLAG + "; " + KSH + " -c '" + UMASK_S_FLAG + "'"));
        assertEquals("u=rwx,g=rx,o=rx\nu=rwx,g=rx,o=rx\n", out);
    }

    @Test
    public void reachability() throws Exception
    {
        assertEquals(0, run(PING_CMD + "localhost" + PING_ARGS + "2"));
        assertTrue(out.contains("1 packets transmitted, 1 received"));
        // PING_ARGS needs a value appended; without one ping exits nonzero.
        assertNotEquals(0, run(PING_CMD + "localhost" + PING_ARGS));
    }

    @Test
    public void privateInterconnectName() throws Exception
    {
        // Both cluster utilities are expected to answer with the node name plus -priv.
        assertEquals(0, run(SUN_CLUSTER_INFO_UTL + SUN_PRIVATELINK_NAME_OPT + "node1"));
        assertEquals("node1-priv\n", out);
        assertEquals(0, run(ORCL_CLUSTER_INFO_UTL + ORCL_PRIVATELINK_NAME_OPT + "node2"));
        assertEquals("node2-priv\n", out);
    }
}
