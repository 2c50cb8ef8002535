/*
 * Class with no fields or methods; an instance holds nothing beyond its type.
 */
package com.dravara.android.tv.event;

public class UserProfileModifiedEvent {
}
