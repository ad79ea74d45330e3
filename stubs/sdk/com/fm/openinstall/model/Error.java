// Stand-in for OpenInstall's error value (com.fm.openinstall.model.Error). The stand-in SDK never
// produces one.
package com.fm.openinstall.model;

public class Error {
}
