package com.google.ads;

/** Stand-in for the ad service's banner view, which can't be had here: Navigation only names its type. */
public class AdView
{
}
