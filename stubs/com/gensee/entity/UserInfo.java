// Stands in for the Gensee SDK's live-room user (player callback type).
package com.gensee.entity;

public class UserInfo {
}
