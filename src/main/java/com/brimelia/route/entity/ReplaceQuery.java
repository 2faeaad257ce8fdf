/*
 * Groups public request fields with boxed, nullable indexes and a room list. The room list is null
 * by default and holds id and count pairs.
 */
package com.brimelia.route.entity;

import java.util.List;

public class ReplaceQuery
{
	public String id;
	public Integer ridx;
	public List<ReplaceQueryRooms> room = null;
	public Integer hidx;
	public String tid;
	public String utime;

	public static class ReplaceQueryRooms
	{
		public String id;
		public int num;

		public ReplaceQueryRooms(String id,int num)
		{
			this.id = id;
			this.num = num;
		}

	}
}
