/**
 * Prints three fixed identification strings, one per line, to standard output when run as a
 * program.
 */
public class What {


public static void main(String[] args)
{
	System.out.println(
		"@(#)/repo/cpp.sub.3/control/control_dm/orb_emc_lm syrimex_s jvm\n" +
                "@(#)CXC1721556 R108AX1 2022-04-21 14:18:36 CEST 0a78c577-c7931f6c-4b9c\n" +
                "@(#)git-rev:04da59200b07adca09587353ebcf1dff391828ca");
}
}
