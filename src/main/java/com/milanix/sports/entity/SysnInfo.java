/*
 * An empty class, so an instance holds no data and only its type is meaningful.
 */
package com.milanix.sports.entity;

public class SysnInfo {
}
