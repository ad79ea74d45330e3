package com.talletia.bestwill.bean;

/**
 * The server's answer to a version check (POST of VersionInfoRequest); handed to the view as it
 * came.
 */
public class VersionInfo {
}
