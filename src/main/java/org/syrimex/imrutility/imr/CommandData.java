/*
 * Pairs a command string with a counter that add and remove change by one. The counter starts at
 * zero and has no lower bound, so extra remove calls make it negative.
 */
package org.syrimex.imrutility.imr;

import java.io.Serializable;

public class CommandData
	implements Serializable
{
	String command;
	private int serverCount = 0;
	public CommandData(String in_command)
	{
		command = in_command;
	}
	public int getServerCount()
	{
		return serverCount;
	}
	public void add()
	{
		serverCount++;
	}
	public void remove()
	{
		serverCount--;
	}
}
