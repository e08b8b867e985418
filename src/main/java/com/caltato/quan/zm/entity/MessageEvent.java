/*
 * Event type with no fields; a receiver learns only that it was posted.
 */
package com.caltato.quan.zm.entity;

public class MessageEvent {

}
