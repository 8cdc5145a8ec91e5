package oracle.ops.mgmt.nativesystem;

import java.io.File;

/**
 * Fields here are implicitly public static final, and NO_PW_AUTHENTICATION checks for the ssh2
 * config only once, when this interface is initialized, so a later change on disk is not seen.
 */
public interface sUnixCommands
{

    // Shells used for execing commands/scripts.
    final static String SH = "/bin/sh";
    final static String KSH = "/usr/bin/ksh";

    // Remote shell cmd to use to execute remote commands.
    final static String SSH_CMD = "/usr/bin/ssh";
    final static String SCP_CMD = "/usr/bin/scp";

    // Do not fall back to rsh.
    final static String NO_FALLBACK_TO_RSH = " -o FallBackToRsh=no ";
    // The password authentication option is left out when an ssh2 sshd
    // config file is present.
    final static String NO_PW_AUTHENTICATION =
    			new File("/etc/ssh2/sshd2_config").exists()
    			    ? ""
    			    : " -o PasswordAuthentication=no ";

    /**
     * An unknown or changed host key makes ssh refuse to connect instead of prompting.
     */
    final static String STRICT_HOST_KEY_CHECKING = " -o StrictHostKeyChecking=yes ";

    /**
     * With zero prompts ssh fails rather than waiting for a password no one can type.
     */
    final static String NUM_PW_PROMPTS = " -o NumberOfPasswordPrompts=0 ";

    // rsh/rcp commands.
    final static String RSH_CMD = "/usr/bin/rsh";
    final static String RCP_CMD = "/usr/bin/rcp";

    // cp cmd - default option is preserve.
    final static String CP = "/bin/cp -p";

    // mv cmd - default options are force.
    final static String MV = "/bin/mv -f";

    // rm cmd - default option is force.
    final static String RM = "/bin/rm -f";

    // mkdir cmd - default options are recursive.
    final static String MKDIR = "/bin/mkdir -p";
    // mkdir cmd with permissions - default options are recursive.
    final static String MKDIR_PM = "/bin/mkdir -p -m ";

    // rmdir command and its options.
    final static String RMDIRP = "/bin/rmdir -p";
    final static String RMDIR = "/bin/rmdir";
    /**
     * Unlike RMDIR, which only removes empty directories, this deletes whole trees without asking.
     */
    final static String RMDIRRECURSE = "/bin/rm -rf";

    // ln cmd - default options are for links to be symbolic.
    final static String LN = "/bin/ln -fs";

    // cat cmd.
    final static String CAT = "/bin/cat";

    // df cmd.
    final static String DF = "/bin/df -k";

    // true cmd.
    final static String TRUE = "/bin/true";

    // chmod cmd.
    final static String CHMOD = "/bin/chmod";

    // Name of the environment variable that holds the library search paths.
    final static String LIBRARY_PATH = "LD_LIBRARY_PATH";

    // tar commands that archive and extract file lists through a pipe.
    final static String CPIO_OAC = "/bin/tar cfpPZ - -T - ";
    /**
     * B reblocks short reads, which is needed because the archive arrives through a pipe.
     */
    final static String CPIO_IDMUC = "/bin/tar xfBpPZ - ";

    // Shell builtin that changes the current working directory.
    final static String CD = "cd";

    // Root directory.
    final static String ROOT_DIR = "/";

    // local node name cmd.
    final static String HOSTNAME_CMD = "/bin/hostname";

    // Cluster information utility and option to retreive the private
    // interconnect name of the node.
    final static String SUN_CLUSTER_INFO_UTL = "/usr/cluster/bin/scha_cluster_get";
    final static String SUN_PRIVATELINK_NAME_OPT = " -O PRIVATELINK_HOSTNAME_NODE ";
    final static String ORCL_CLUSTER_INFO_UTL = "/opt/ORCLcluster/bin/clspvtname";
    final static String ORCL_PRIVATELINK_NAME_OPT = " -n ";

    // tar command and args
    final static String TAR_CMD = "/bin/tar";
    final static String TAR_ARGS_CF = "cf";
    final static String TAR_ARGS_XF = "xf";
    final static String TAR_ARG_X = "-X";
    final static String TAR_ARG_I = "-T";
    /**
     * Joined to a flag cluster, e.g. "xf" + "p" gives "xfp".
     */
    final static String TAR_ARG_P = "p"; // extract/preserve file permissions.


    // cmd pipe. redirect output of one cmd to the input of the next
    final static String CMD_PIPE = "|";

    // ping cmd and timeout args.
    final static String PING_CMD = "/bin/ping ";
    /**
     * Ends in -w, so the timeout in seconds must be appended directly; -c 1 sends a single packet.
     */
    final static String PING_ARGS = " -c 1 -w ";

    // xargs used to run commands with long argument lists.
    final static String XARGS_CMD = "/usr/bin/xargs";

    // ls cmd and options.
    final static String LS = "/bin/ls";
    final static String LS_1A_OPT = " -1A ";

    // sort cmd and options.
    final static String SORT_CMD = "/bin/sort";
    final static String SORT_OPT = " -u ";

    // umask.
    final static String UMASK = "umask";
    /**
     * Prints the mask in symbolic form, e.g. mask 022 as u=rwx,g=rx,o=rx.
     */
    final static String UMASK_S_FLAG = UMASK + " -S";

    // Change Unix group
    final static String CHGRP = "/bin/chgrp";

}
