/*
 * Checks MemberData equality by visitor id. Two members with the same id collapse to one entry in
 * a HashSet, which needs equals and hashCode to agree. A member with a null id is not equal to one
 * with an id.
 */
package com.flipkart.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Members of a conversation compared and collected by their visitor id. */
@RunWith(RobolectricTestRunner.class)
public class MemberDataTest {

    @Test
    public void membersWithTheSameVisitorIdCountOnceAndAMemberWithoutIdMatchesNoOne() {
        Set<MemberData> members = new HashSet<>();
        members.add(member("visitor-1"));
        members.add(member("visitor-1"));
        assertEquals(1, members.size());

        assertFalse(member(null).equals(member("visitor-1")));
    }

    private static MemberData member(String visitorId) {
        MemberData memberData = new MemberData();
        memberData.setVisitorId(visitorId);
        return memberData;
    }
}
