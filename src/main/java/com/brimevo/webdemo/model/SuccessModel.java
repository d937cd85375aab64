package com.brimevo.webdemo.model;

/**
 * The answer to a device token post.
 */
public class SuccessModel {
}
