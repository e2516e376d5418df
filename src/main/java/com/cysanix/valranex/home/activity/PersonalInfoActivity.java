/*
 * The profile screen opened from the personal centre: PersonalInfoActivity2 with the avatar
 * shown as a rounded picture (its own binding).
 */
package com.cysanix.valranex.home.activity;

public class PersonalInfoActivity extends PersonalInfoActivity2 {
}
