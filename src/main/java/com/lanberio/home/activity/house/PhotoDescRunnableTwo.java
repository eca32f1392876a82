package com.lanberio.home.activity.house;

/**
 * Runnable that hides the loading indicator on the description screen.
 */
class PhotoDescRunnableTwo
  implements Runnable
{
  final ActivityHmHousePhotoDesc_ activity;
  
  PhotoDescRunnableTwo(ActivityHmHousePhotoDesc_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    ActivityHmHousePhotoDesc_.accessHideLoading(activity);
  }
}
