/*
 * When run, calls accessShowLoading on the description activity and carries no data.
 */
package com.lanberio.home.activity.house;

class PhotoDescShowLoadingRunnable
  implements Runnable
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescShowLoadingRunnable(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmHousePhotoDesc_.accessShowLoading(activity);
  }
}
