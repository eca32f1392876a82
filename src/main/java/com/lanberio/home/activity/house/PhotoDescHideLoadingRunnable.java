/*
 * When run, calls accessHideLoading on the description activity and carries no data.
 */
package com.lanberio.home.activity.house;

class PhotoDescHideLoadingRunnable
  implements Runnable
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescHideLoadingRunnable(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmHousePhotoDesc_.accessHideLoading(activity);
  }
}
