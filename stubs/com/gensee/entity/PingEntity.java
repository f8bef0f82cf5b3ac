// Stands in for the Gensee SDK's data-centre ping entry (player callback type).
package com.gensee.entity;

public class PingEntity {
}
