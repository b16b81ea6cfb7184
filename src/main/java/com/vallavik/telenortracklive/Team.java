/*
 * A tree node for the team view: one member plus sub-teams in a SparseArray and leaf members in a
 * list. add(Team) always keys by the static j, which is shared by every Team.
 */
package com.vallavik.telenortracklive;

import android.util.SparseArray;

import java.util.ArrayList;

public class Team {

	public Member mem = new Member();
	public final SparseArray<Team> childrenParents = new SparseArray<Team>();
	public final ArrayList<Member> childrenNotParents = new ArrayList<Member>();
	public static int j = 0;

	public Team(Member mem) {
		this.mem = mem;
	}

	public void add(Team member) {
		childrenParents.append(j, member);
	}

	public void add(Member member) {
		childrenNotParents.add(member);
	}
}
