// Stand-in for Glide's shrunk name of its Request (a load a target holds); it is Glide's Request.
package com.bumptech.glide.request;

public interface sIJg extends Request {
}
